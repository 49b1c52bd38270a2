package unnamed;

/**
 * The chat settings the app reports: sound, vibration, notices, previews, and the stored name.
 */
public abstract class SettingsBase {

	public abstract boolean isSoundOn();

	public abstract boolean isVibrateOn();

	public abstract boolean isNoticeOn();

	public abstract boolean isPreviewOn();

	public abstract boolean isHidden();

	public abstract String getUsername();
}
