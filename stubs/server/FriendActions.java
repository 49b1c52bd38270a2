package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Contacts and nearby people: Friend (contacts, groups, recommended, search) and NearBy/nearbyMain.
 */
public class FriendActions {
	private final Store store;

	public FriendActions(ApiServer server) {
		this.store = server.store;
	}
}
