package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Me and settings: Iset, Public/feedback.
 */
public class SettingActions {
	private final Store store;

	public SettingActions(ApiServer server) {
		this.store = server.store;
	}
}
