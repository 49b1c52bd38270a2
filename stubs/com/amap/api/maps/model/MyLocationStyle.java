// Stand-in for AMap's MyLocationStyle: a fluent holder for how the my-location dot would look.
// Written from this app's calls.
package com.amap.api.maps.model;

public final class MyLocationStyle {

	private BitmapDescriptor icon;
	private int strokeColor;
	private float strokeWidth;

	public MyLocationStyle() {
	}

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		this.strokeWidth = width;
		return this;
	}
}
