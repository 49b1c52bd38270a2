// Stand-in for xUtils 2.x LogUtils: written from this app's calls; only i(String), sent to
// android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "iparty";

	private LogUtils() {
	}

	public static void i(String msg) {
		Log.i(TAG, msg == null ? "null" : msg);
	}
}
