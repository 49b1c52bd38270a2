package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Messages: Prompt (message counts, notices).
 */
public class PromptActions {
	private final Store store;

	public PromptActions(ApiServer server) {
		this.store = server.store;
	}
}
