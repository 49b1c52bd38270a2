/*
 * Supplies notification settings by reading them from PrefsHelper, which the constructor
 * initialises with the given context. The username comes from the default shared preferences
 * instead, and isHidden always returns false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceSettings extends SettingsBase{

	ContactCache manager = null;
	protected Context context = null;

	public PreferenceSettings(Context context) {
		this.context = context;
		PrefsHelper.init(this.context);
	}

	@Override
	public boolean isSoundOn() {
		return PrefsHelper.getInstance().isSoundOn();
	}

	@Override
	public boolean isVibrateOn() {
		return PrefsHelper.getInstance().isVibrateOn();
	}

	@Override
	public boolean isNoticeOn() {
		return PrefsHelper.getInstance().isNoticeOn();
	}

	@Override
	public boolean isPreviewOn() {
		return PrefsHelper.getInstance().isPreviewOn();
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getUsername() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when no username has been stored.
		return settings.getString("username", null);
	}
}
