// Stand-in for Baidu Mobile Statistics (mobstat) StatService: written from this app's calls; the
// analytics service is not rebuilt, so page and activity events are only logged at debug level.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	private static final String TAG = "StatService";

	private StatService() {
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + nameOf(context));
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + nameOf(context));
	}

	public static void onPageStart(Context context, String pageName) {
		Log.d(TAG, "onPageStart " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		Log.d(TAG, "onPageEnd " + pageName);
	}

	private static String nameOf(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}
}
