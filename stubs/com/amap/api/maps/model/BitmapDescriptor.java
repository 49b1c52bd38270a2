// Stand-in for AMap's BitmapDescriptor: there is no renderer, so it only remembers where the
// marker image would come from (a drawable id, or a default marker's hue).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

	final int resourceId;
	final float hue;

	BitmapDescriptor(int resourceId, float hue) {
		this.resourceId = resourceId;
		this.hue = hue;
	}
}
