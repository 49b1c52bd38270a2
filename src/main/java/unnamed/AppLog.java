/*
 * Static wrappers over android.util.Log under one tag; String.valueOf logs a null message as
 * "null".
 */
package unnamed;

import android.util.Log;

public class AppLog {
	private static final String TAG = "iparty";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
