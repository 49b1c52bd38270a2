// Stand-in for AMap's Projection: a simple linear mapping between coordinates and view pixels,
// with the camera target at the centre of the view and a fixed number of pixels per degree.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {

	/** About zoom level 15: 256 * 2^15 pixels for 360 degrees. */
	private static final double PIXELS_PER_DEGREE = 256.0 * 32768.0 / 360.0;

	private final LatLng centre;
	private final int centreX;
	private final int centreY;

	Projection(LatLng centre, int width, int height) {
		this.centre = centre;
		this.centreX = width / 2;
		this.centreY = height / 2;
	}

	public Point toScreenLocation(LatLng point) {
		int x = centreX + (int) Math.round((point.longitude - centre.longitude) * PIXELS_PER_DEGREE);
		int y = centreY - (int) Math.round((point.latitude - centre.latitude) * PIXELS_PER_DEGREE);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		double lng = centre.longitude + (point.x - centreX) / PIXELS_PER_DEGREE;
		double lat = centre.latitude - (point.y - centreY) / PIXELS_PER_DEGREE;
		return new LatLng(lat, lng);
	}
}
