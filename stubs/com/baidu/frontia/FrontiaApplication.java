// Stand-in for Baidu Frontia FrontiaApplication: written from this app's calls; only the static
// initFrontiaApplication(Context) is used (the app's Application does not extend this class), and
// there is no Frontia backend, so it only logs.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {

	private FrontiaApplication() {
	}

	public static void initFrontiaApplication(Context context) {
		Log.d("FrontiaApplication", "initFrontiaApplication: Frontia not available");
	}
}
