// Stand-in for AMap's GeocodeSearch: there is no address database here. getFromLocationAsyn posts
// back, on the main looper with code 0, an address made from the system properties
// iparty.province / iparty.city / iparty.district (default 浙江省 杭州市 西湖区) and the query's
// coordinates. Written from this app's calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		handler.post(new RegeocodeReply(this, query));
	}

	static RegeocodeAddress makeAddress(LatLonPoint point) {
		String area = System.getProperty("iparty.province", "浙江省")
				+ System.getProperty("iparty.city", "杭州市")
				+ System.getProperty("iparty.district", "西湖区");
		if (point == null) {
			return new RegeocodeAddress(area, "");
		}
		String place = String.format(Locale.US, "(%.5f,%.5f)", point.getLatitude(),
				point.getLongitude());
		return new RegeocodeAddress(area + place, "");
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	/** Delivers one reverse-geocode answer to the listener set at delivery time. */
	private static class RegeocodeReply implements Runnable {
		private final GeocodeSearch search;
		private final RegeocodeQuery query;

		RegeocodeReply(GeocodeSearch search, RegeocodeQuery query) {
			this.search = search;
			this.query = query;
		}

		@Override
		public void run() {
			if (search.listener == null) {
				return;
			}
			LatLonPoint point = query == null ? null : query.point;
			search.listener.onRegeocodeSearched(new RegeocodeResult(query, makeAddress(point)), 0);
		}
	}
}
