// Stand-in for AMap's MarkerOptions: a fluent holder of what a new Marker starts with. Written
// from this app's calls.
package com.amap.api.maps.model;

public final class MarkerOptions {

	String title;
	String snippet;
	LatLng position;
	boolean perspective;
	boolean draggable;
	BitmapDescriptor icon;

	public MarkerOptions() {
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		this.perspective = perspective;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
