package unnamed;

import com.brivirix.iparty.app.AppContext;

/**
 * Sets up what the app needs before its first screen: the chat settings and the request
 * dispatcher.
 */
public class ServiceInitializer {
	private SettingsBase settings;

	public void initialize(AppContext app) {
		settings = new PreferenceSettings(app);
		app.getDataManager();
	}
}
