/*
 * Reads four notification switches from the default shared preferences through a single instance,
 * which init must create first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The stored chat notification switches; each is on until turned off.
 */
public class PrefsHelper {
	private static PrefsHelper instance;
	private SharedPreferences prefs;

	private PrefsHelper(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized void init(Context context) {
		// Only the first call builds the instance; contexts passed later are ignored.
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
	}

	public static PrefsHelper getInstance() {
		// Null until init has run, so callers rely on init having been called earlier.
		return instance;
	}

	public boolean isSoundOn() {
		return prefs.getBoolean("setting_sound", true);
	}

	public boolean isVibrateOn() {
		return prefs.getBoolean("setting_vibrate", true);
	}

	public boolean isNoticeOn() {
		return prefs.getBoolean("setting_notification", true);
	}

	public boolean isPreviewOn() {
		return prefs.getBoolean("setting_preview", true);
	}
}
