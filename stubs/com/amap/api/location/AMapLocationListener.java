// Stand-in for AMap's AMapLocationListener: an android LocationListener that also receives
// AMapLocation fixes. Written from this app's implementors.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
