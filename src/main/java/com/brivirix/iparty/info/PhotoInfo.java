package com.brivirix.iparty.info;

import java.io.Serializable;

/**
 * A photo as the server describes one: its id, address, title and the page it links to.
 */
public class PhotoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	int photoId;
	String photoUrl;
	String photoTitle;
	String linkUrl;

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhotoTitle() {
		return photoTitle;
	}

	public void setPhotoTitle(String photoTitle) {
		this.photoTitle = photoTitle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
