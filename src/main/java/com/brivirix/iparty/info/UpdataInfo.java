/*
 * Plain holder for an update description: package name, two version strings, a version name, an
 * integer version type, release date, download URL and changelog. Values are exposed only through
 * getters and setters, with no parsing or checks.
 */
package com.brivirix.iparty.info;

public class UpdataInfo {
	private String packageName;
	private String lastVersion;
	private String versionName;
	private String newVersion;
	/**
	 * Integer code stored as given; this class attaches no meaning to its values.
	 */
	private int versionType;
	/**
	 * Kept as a String; no date parsing happens here.
	 */
	private String releaseDate;
	private String downloadUrl;
	private String changelog;

	public String getChangelog() {
		return changelog;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionType() {
		return versionType;
	}

	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionType(int versionType) {
		this.versionType = versionType;
	}

}
