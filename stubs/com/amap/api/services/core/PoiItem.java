// Stand-in for AMap's PoiItem: a plain holder for one point of interest. No search fills in a
// distance or a website here, so they stay -1 and "". Written from this app's calls.
package com.amap.api.services.core;

public class PoiItem {

	private final String poiId;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private final int distance = -1;
	private final String website = "";

	public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		this.poiId = poiId;
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public int getDistance() {
		return distance;
	}

	public String getWebsite() {
		return website;
	}
}
