package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Events: Iparty (browse, detail, praise/interest, banners, city figures, city lists), Review (comments) and Assistant/getParticipantArray.
 */
public class EventActions {
	private final Store store;

	public EventActions(ApiServer server) {
		this.store = server.store;
	}
}
