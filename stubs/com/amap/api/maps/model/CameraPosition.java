// Stand-in for AMap's CameraPosition: the camera's recorded target and its bearing. Written from
// this app's calls (it reads only bearing).
package com.amap.api.maps.model;

public final class CameraPosition {

	public final LatLng target;
	public final float bearing;

	public CameraPosition(LatLng target, float bearing) {
		this.target = target;
		this.bearing = bearing;
	}
}
