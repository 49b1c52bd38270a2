// Stand-in for AMap's CameraUpdate: the new camera target (and the padding asked for when it was
// made from bounds). Nothing is animated.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final int padding;

	CameraUpdate(LatLng target, int padding) {
		this.target = target;
		this.padding = padding;
	}
}
