// Stand-in for AMap's LocationSource: the map activates it when my-location is enabled and hands
// it a listener for the fixes. Written from this app's implementors.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
