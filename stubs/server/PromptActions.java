package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The replacement server's Messages: Prompt (message counts, notices). Notices are the rows of
 * the shared "notices" table that other actions write for their receiver (userId); a row is unread
 * until its receiver lists its type ("read", server-only).
 */
public class PromptActions {
	/** The Notice fields a reply carries; userId is the user the notice is about. */
	private static final String[] NOTICE_FIELDS = { "userName", "userHeadUrl", "messageContent", "messageTime",
			"relationship", "eventPhotoUrl", "eventId", "eventType", "noticeType" };

	private final Store store;

	public PromptActions(ApiServer server) {
		this.store = server.store;
		server.register("Prompt/getMessageCount", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getMessageCount(request);
			}
		});
		server.register("Prompt/getMessageArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getMessageArray(request);
			}
		});
	}

	/**
	 * Prompt/getMessageCount {userId}: the user's unread notices counted by type, one entry per
	 * type the user has notices of (read ones too, counted 0), in type order.
	 */
	private JsonObject getMessageCount(JsonObject request) {
		TreeMap<Integer, Integer> counts = new TreeMap<Integer, Integer>();
		List<JsonObject> notices = store.findAll("notices", "userId", Store.number(request, "userId"));
		for (int i = 0; i < notices.size(); i++) {
			int type = Store.number(notices.get(i), "messageType");
			int count = counts.containsKey(type) ? counts.get(type) : 0;
			counts.put(type, isRead(notices.get(i)) ? count : count + 1);
		}
		JsonArray details = new JsonArray();
		for (Integer type : counts.keySet()) {
			JsonObject entry = new JsonObject();
			entry.addProperty("messageType", type);
			entry.addProperty("messageNumber", counts.get(type));
			details.add(entry);
		}
		return ApiServer.ok(details);
	}

	/**
	 * Prompt/getMessageArray {userId, messageType}: the user's notices of that type, newest first,
	 * as Notice objects; they count as read from now on.
	 */
	private JsonObject getMessageArray(JsonObject request) {
		int type = Store.number(request, "messageType");
		List<JsonObject> notices = new ArrayList<JsonObject>();
		List<JsonObject> all = store.findAll("notices", "userId", Store.number(request, "userId"));
		for (int i = 0; i < all.size(); i++) {
			if (Store.number(all.get(i), "messageType") == type) {
				notices.add(all.get(i));
			}
		}
		Collections.reverse(notices);
		JsonArray details = new JsonArray();
		for (int i = 0; i < notices.size(); i++) {
			JsonObject row = notices.get(i);
			JsonObject notice = Store.view(row, NOTICE_FIELDS);
			notice.addProperty("userId", Store.number(row, row.has("fromUserId") ? "fromUserId" : "userId"));
			details.add(notice);
			row.addProperty("read", true);
		}
		return ApiServer.ok(details);
	}

	private static boolean isRead(JsonObject notice) {
		return "true".equals(Store.text(notice, "read"));
	}
}
