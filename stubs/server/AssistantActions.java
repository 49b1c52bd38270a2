package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Assistant and orders: Assistant.
 */
public class AssistantActions {
	private final Store store;

	public AssistantActions(ApiServer server) {
		this.store = server.store;
	}
}
