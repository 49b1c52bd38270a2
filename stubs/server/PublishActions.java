package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Publishing an event: Iparty/releaseIparty.
 */
public class PublishActions {
	private final Store store;

	public PublishActions(ApiServer server) {
		this.store = server.store;
	}
}
