package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Photo shares and themes: Ishare, Photo, Public/setPraise, Report/report, Theme, and follows and greetings (Friend/setAttention, Friend/deleteAttention, NearBy/setGreet).
 */
public class ShareActions {
	private final Store store;

	public ShareActions(ApiServer server) {
		this.store = server.store;
	}
}
