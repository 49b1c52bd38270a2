package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The replacement server's Publishing an event: Iparty/releaseIparty.
 *
 * The release request (Iparty_releaseIpartyRequest) names three fields otherwise than the event
 * reply (IpartyInfo): eventTimeContent is stored as eventTime, eventFrontCoverName as
 * eventFrontCoverUrl and eventInviteUserArray as eventInviteUser. The stored row in "events" (keyed by
 * ipartyId) has IpartyInfo's fields, the organizer's user fields, counters at 0,
 * and server-only fields for what IpartyInfo has no field for: joinPassword, eventAheadDay,
 * eventOrganizers, eventWebsite, eventSiteIntroduction, eventTraffic, publishedName,
 * publishedPhone, publishedContent. Combos get ids that are unique within the event: the paid
 * ones 1..n in order, the free one n+1.
 */
public class PublishActions {
	/** Fields the release request and the event share under one name. */
	private static final String[] SAME_NAME = { "eventTitle", "eventContent", "eventTimeType", "eventPurview",
			"eventAddress", "eventLongitude", "eventLatitude", "eventModel", "eventPosterArray",
			"eventJoinPurview", "eventNeedCondition", "eventVideoUrl", "eventThemeArray", "eventGoalMoney",
			"eventGoalPeople", "eventPreheatDays", "publishedLocation", "publishedLongitude",
			"publishedLatitude" };
	/** Request fields kept on the row that IpartyInfo does not show. */
	private static final String[] SERVER_ONLY = { "eventAheadDay", "eventOrganizers", "eventWebsite",
			"eventSiteIntroduction", "eventTraffic", "publishedName", "publishedPhone", "publishedContent" };
	/** Counters of a new event, all starting at 0. */
	private static final String[] COUNTERS = { "organizersCreditRating", "eventProgressRate",
			"eventCurrentMoney", "eventCurrentPeople", "eventDaysRemaining", "eventIsAttention", "eventJoinPeople", "eventIsJoin",
			"eventPraiseNumber", "eventIsPraise", "eventInterestedPersons", "eventIsInterested",
			"eventNumberOfComments" };
	/** Text fields that are "" rather than missing when the request leaves them out. */
	private static final String[] TEXTS = { "eventContent", "eventAddress", "eventVideoUrl",
			"publishedLocation" };
	/** List fields that are [] rather than missing. */
	private static final String[] LISTS = { "eventPosterArray", "eventThemeArray", "eventPhotoArray",
			"eventInviteUser", "eventTime", "eventCombo" };

	private final Store store;

	public PublishActions(ApiServer server) {
		this.store = server.store;
		server.register("Iparty/releaseIparty", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return release(request);
			}
		});
	}

	/**
	 * Iparty/releaseIparty: stores the event with the requesting user as its organizer; replies
	 * with the event as IpartyInfo reads it.
	 */
	private JsonObject release(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		if (Store.text(request, "eventTitle").trim().length() == 0) {
			return ApiServer.error("请输入标题！");
		}
		JsonObject event = Store.commonUser(user);
		event.addProperty("publishedNumber",
				String.valueOf(store.findAll("events", "userId", Store.number(user, "userId")).size() + 1));
		event.addProperty("publishedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		copy(request, event, SAME_NAME);
		copy(request, event, SERVER_ONLY);
		rename(request, event, "eventTimeContent", "eventTime");
		rename(request, event, "eventFrontCoverName", "eventFrontCoverUrl");
		rename(request, event, "eventInviteUserArray", "eventInviteUser");
		if (Store.text(event, "eventFrontCoverUrl").length() == 0) {
			JsonArray posters = array(event, "eventPosterArray");
			event.addProperty("eventFrontCoverUrl", posters.size() > 0 ? posters.get(0).getAsString() : "");
		}
		// IpartyInfo shows only whether there is a password: "-1" set, "0" none.
		String password = Store.text(request, "eventPassword");
		event.addProperty("eventPassword", password.length() > 0 ? "-1" : "0");
		event.addProperty("joinPassword", password);
		for (int i = 0; i < COUNTERS.length; i++) {
			event.addProperty(COUNTERS[i], 0);
		}
		for (int i = 0; i < TEXTS.length; i++) {
			if (!event.has(TEXTS[i]) || event.get(TEXTS[i]).isJsonNull()) {
				event.addProperty(TEXTS[i], "");
			}
		}
		for (int i = 0; i < LISTS.length; i++) {
			event.add(LISTS[i], array(event, LISTS[i]));
		}
		event.add("eventTime", times(array(event, "eventTime")));
		addCombos(request, event);
		// An event with a warm-up period is first shown as warming up (3), else open to join (0).
		event.addProperty("eventStatus", Store.number(request, "eventPreheatDays") > 0 ? 3 : 0);
		store.insert("events", "ipartyId", event);
		JsonObject reply = event.deepCopy();
		reply.remove("joinPassword");
		return ApiServer.ok(reply);
	}

	/** The paid combos and the free combo, with their ids and no one joined yet. */
	private static void addCombos(JsonObject request, JsonObject event) {
		JsonArray combos = new JsonArray();
		JsonArray given = array(request, "eventCombo");
		for (int i = 0; i < given.size(); i++) {
			if (given.get(i).isJsonObject()) {
				JsonObject combo = Store.view(given.get(i).getAsJsonObject(), "money", "maxNum", "introduce",
						"comboPhotoUrl");
				combo.addProperty("comboId", combos.size() + 1);
				combo.addProperty("attendNum", 0);
				combos.add(combo);
			}
		}
		event.add("eventCombo", combos);
		if (request.has("eventFreeCombo") && request.get("eventFreeCombo").isJsonObject()) {
			JsonObject free = Store.view(request.getAsJsonObject("eventFreeCombo"), "money", "maxNum", "introduce",
					"comboPhotoUrl", "sex", "minAge", "maxAge", "needPhoto", "remark");
			free.addProperty("comboId", combos.size() + 1);
			free.addProperty("attendNum", 0);
			event.add("eventFreeCombo", free);
		}
	}

	/** The times with TimeInfo's keys only. */
	private static JsonArray times(JsonArray given) {
		JsonArray times = new JsonArray();
		for (int i = 0; i < given.size(); i++) {
			if (given.get(i).isJsonObject()) {
				times.add(Store.view(given.get(i).getAsJsonObject(), "startTime", "endTime", "week"));
			}
		}
		return times;
	}

	private static void copy(JsonObject from, JsonObject to, String[] keys) {
		for (int i = 0; i < keys.length; i++) {
			rename(from, to, keys[i], keys[i]);
		}
	}

	private static void rename(JsonObject from, JsonObject to, String fromKey, String toKey) {
		if (from.has(fromKey) && !from.get(fromKey).isJsonNull()) {
			to.add(toKey, from.get(fromKey).deepCopy());
		}
	}

	private static JsonArray array(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
	}
}
