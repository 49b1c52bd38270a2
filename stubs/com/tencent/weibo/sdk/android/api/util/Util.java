/*
 * Stand-in for the Tencent Weibo Android SDK: api.util.Util, written from this app's calls
 * (isNetworkAvailable, in RetryClickListener); the Tencent Weibo service is not rebuilt.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	private Util() {
	}

	/** True when the device reports a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
