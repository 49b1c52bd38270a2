// Stand-in for the Baidu Push SDK PushManager: written from this app's calls; the push service is
// not rebuilt, so startWork only logs and no push binding or message ever arrives.
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PushManager {

	private static final String TAG = "PushManager";

	private PushManager() {
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i(TAG, "startWork(loginType=" + loginType + ", apiKey=" + apiKey + "): push service not available");
	}

	public static void activityStarted(Activity activity) {
		Log.d(TAG, "activityStarted " + (activity == null ? "null" : activity.getClass().getSimpleName()));
	}

	public static void activityStoped(Activity activity) {
		Log.d(TAG, "activityStoped " + (activity == null ? "null" : activity.getClass().getSimpleName()));
	}
}
