// Stand-in for AMap's UiSettings: remembers which map controls would be shown. Written from this
// app's calls.
package com.amap.api.maps;

public final class UiSettings {

	private boolean myLocationButtonEnabled;
	private boolean zoomControlsEnabled = true;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		this.myLocationButtonEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
	}
}
