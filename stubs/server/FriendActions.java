package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The replacement server's Contacts and nearby people: Friend (contacts, groups, recommended,
 * search), NearBy/nearbyMain, and Assistant/scanOrder (the organizer confirms an order by its
 * captcha).
 *
 * Relations come from the shared "follows" table (fromUserId follows toUserId; a row with
 * blacklist true puts toUserId on fromUserId's blacklist). The Friend lists use the codes 0 mutual
 * (i好友), 1 I follow, 2 my fans, 3 my blacklist; following and fans include the mutual ones.
 *
 * Tables of this area:
 * - "groups"    (groupId): userId (the owner), groupName, members (array of user ids). No request
 *   of the app creates groups; rows are put there by whoever runs the server.
 * - "positions" (positionId): userId, latitude, longitude, time (epoch ms): the last position
 *   each user sent to NearBy/nearbyMain.
 */
public class FriendActions {
	private static final int MUTUAL = 0;
	private static final int FOLLOWING = 1;
	private static final int FANS = 2;
	private static final int BLACKLIST = 3;
	/** Users shown in a preview row (overview rows, group tiles: the tile has five heads). */
	private static final int PREVIEW = 5;
	/** At most this many recommended users. */
	private static final int RECOMMENDED = 20;

	private final Store store;

	public FriendActions(ApiServer server) {
		this.store = server.store;
		server.register("Friend/getContactsArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return contactsArray(request);
			}
		});
		server.register("Friend/getUserTypeArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return userTypeArray(request);
			}
		});
		server.register("Friend/getGroupArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return groupArray(request);
			}
		});
		server.register("Friend/getUserByGroupId", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return userByGroupId(request);
			}
		});
		server.register("Friend/getRecommendArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return recommendArray(request);
			}
		});
		server.register("Friend/findUser", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return findUser(request);
			}
		});
		server.register("NearBy/nearbyMain", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return nearbyMain(request);
			}
		});
		server.register("Assistant/scanOrder", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return scanOrder(request);
			}
		});
	}

	/** The ids of one relation of the user, newest follow first. */
	private List<Integer> related(int userId, int type) {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		List<JsonObject> rows = store.table("follows");
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject row = rows.get(i);
			boolean blacklist = "true".equals(Store.text(row, "blacklist"));
			int from = Store.number(row, "fromUserId");
			int to = Store.number(row, "toUserId");
			if (type == BLACKLIST) {
				if (blacklist && from == userId) {
					ids.add(to);
				}
			} else if (!blacklist) {
				if ((type == FOLLOWING || type == MUTUAL) && from == userId) {
					ids.add(to);
				} else if (type == FANS && to == userId) {
					ids.add(from);
				}
			}
		}
		if (type == MUTUAL) {
			ids.retainAll(related(userId, FANS));
		}
		ids.remove(userId);
		return new ArrayList<Integer>(ids);
	}

	/** The relation code of other as seen by userId (0 mutual, 1 following, 2 fan, 3 blacklisted), -1 for none. */
	private int relation(int userId, int other) {
		if (related(userId, BLACKLIST).contains(other)) {
			return BLACKLIST;
		}
		boolean following = related(userId, FOLLOWING).contains(other);
		boolean fan = related(userId, FANS).contains(other);
		if (following && fan) {
			return MUTUAL;
		}
		return following ? FOLLOWING : fan ? FANS : -1;
	}

	/** The users of the ids that exist, in the order given. */
	private List<JsonObject> users(List<Integer> ids) {
		List<JsonObject> users = new ArrayList<JsonObject>();
		for (int i = 0; i < ids.size(); i++) {
			JsonObject user = store.find("users", "userId", ids.get(i));
			if (user != null) {
				users.add(user);
			}
		}
		return users;
	}

	private int commonFriends(int userId, int other) {
		List<Integer> mine = related(userId, MUTUAL);
		mine.retainAll(related(other, MUTUAL));
		return mine.size();
	}

	/** A user as ContactsInfo reads one, seen by userId. */
	private JsonObject contact(int userId, JsonObject user, JsonObject group) {
		JsonObject contact = Store.commonUser(user);
		int other = Store.number(user, "userId");
		contact.addProperty("relationship", relation(userId, other));
		contact.addProperty("groupId", group == null ? 0 : Store.number(group, "groupId"));
		contact.addProperty("userGroup", group == null ? "" : Store.text(group, "groupName"));
		contact.addProperty("commonUserNumber", commonFriends(userId, other));
		contact.addProperty("isChoose", 0);
		return contact;
	}

	private static JsonArray preview(List<JsonObject> users) {
		JsonArray array = new JsonArray();
		for (int i = 0; i < users.size() && i < PREVIEW; i++) {
			array.add(Store.commonUser(users.get(i)));
		}
		return array;
	}

	/** Friend/getContactsArray: one entry for each of the four relations, with its count and the first users. */
	private JsonObject contactsArray(JsonObject request) {
		int userId = Store.number(request, "userId");
		JsonArray details = new JsonArray();
		for (int type = MUTUAL; type <= BLACKLIST; type++) {
			List<JsonObject> users = users(related(userId, type));
			JsonObject entry = new JsonObject();
			entry.addProperty("userType", type);
			entry.addProperty("userNumber", users.size());
			entry.add("userArray", preview(users));
			details.add(entry);
		}
		return ApiServer.ok(details);
	}

	/**
	 * Friend/getUserTypeArray: the users of one relation, as a paged list. The contact list asks
	 * with no page size and never for a next page (its letter index needs them all): no page size
	 * means the whole list here.
	 */
	private JsonObject userTypeArray(JsonObject request) {
		final int userId = Store.number(request, "userId");
		int type = Store.number(request, "userType");
		if (type < MUTUAL || type > BLACKLIST) {
			return ApiServer.error("没有这种联系人");
		}
		List<JsonObject> users = users(related(userId, type));
		if (Store.number(request, "pageSize") <= 0) {
			request.addProperty("pageSize", Math.max(users.size(), 1));
		}
		return Store.page(users, request, "userId", new Store.Viewer() {
			@Override
			public JsonElement view(JsonObject row) {
				return contact(userId, row, null);
			}
		});
	}

	private List<Integer> members(JsonObject group) {
		List<Integer> ids = new ArrayList<Integer>();
		if (group.has("members") && group.get("members").isJsonArray()) {
			JsonArray members = group.getAsJsonArray("members");
			for (int i = 0; i < members.size(); i++) {
				ids.add(members.get(i).getAsInt());
			}
		}
		return ids;
	}

	/** Friend/getGroupArray: the user's groups, each with its member count and first members. */
	private JsonObject groupArray(JsonObject request) {
		List<JsonObject> groups = store.findAll("groups", "userId", Store.number(request, "userId"));
		JsonArray details = new JsonArray();
		for (int i = 0; i < groups.size(); i++) {
			List<JsonObject> users = users(members(groups.get(i)));
			JsonObject entry = new JsonObject();
			entry.addProperty("groupId", Store.number(groups.get(i), "groupId"));
			entry.addProperty("groupName", Store.text(groups.get(i), "groupName"));
			entry.addProperty("userNumber", users.size());
			entry.add("userArray", preview(users));
			details.add(entry);
		}
		return ApiServer.ok(details);
	}

	/** Friend/getUserByGroupId: the members of one of the user's groups. */
	private JsonObject userByGroupId(JsonObject request) {
		int userId = Store.number(request, "userId");
		JsonObject group = store.find("groups", "groupId", Store.number(request, "groupId"));
		if (group == null || Store.number(group, "userId") != userId) {
			return ApiServer.error("分组不存在");
		}
		List<JsonObject> users = users(members(group));
		JsonArray details = new JsonArray();
		for (int i = 0; i < users.size(); i++) {
			details.add(contact(userId, users.get(i), group));
		}
		return ApiServer.ok(details);
	}

	/**
	 * Friend/getRecommendArray: users the caller neither follows nor blacklisted, most common
	 * i好友 first, then those who follow the caller, then the newest.
	 */
	private JsonObject recommendArray(JsonObject request) {
		final int userId = Store.number(request, "userId");
		List<Integer> known = related(userId, FOLLOWING);
		known.addAll(related(userId, BLACKLIST));
		final List<Integer> fans = related(userId, FANS);
		List<JsonObject> candidates = new ArrayList<JsonObject>();
		List<JsonObject> rows = store.table("users");
		for (int i = 0; i < rows.size(); i++) {
			int other = Store.number(rows.get(i), "userId");
			if (other != userId && !known.contains(other)) {
				candidates.add(contact(userId, rows.get(i), null));
			}
		}
		Collections.sort(candidates, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int byCommon = Store.number(b, "commonUserNumber") - Store.number(a, "commonUserNumber");
				if (byCommon != 0) {
					return byCommon;
				}
				boolean aFan = fans.contains(Store.number(a, "userId"));
				boolean bFan = fans.contains(Store.number(b, "userId"));
				if (aFan != bFan) {
					return aFan ? -1 : 1;
				}
				return Store.number(b, "userId") - Store.number(a, "userId");
			}
		});
		JsonArray details = new JsonArray();
		for (int i = 0; i < candidates.size() && i < RECOMMENDED; i++) {
			details.add(candidates.get(i));
		}
		return ApiServer.ok(details);
	}

	/**
	 * Friend/findUser: other users whose name contains the text (letters in any case), or whose
	 * id, phone or e-mail is the text; newest first.
	 */
	private JsonObject findUser(JsonObject request) {
		int fromUserId = Store.number(request, "fromUserId");
		String content = Store.text(request, "content").trim();
		JsonArray details = new JsonArray();
		if (content.length() == 0) {
			return ApiServer.ok(details);
		}
		String lower = content.toLowerCase(Locale.ROOT);
		List<JsonObject> rows = store.table("users");
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject user = rows.get(i);
			if (Store.number(user, "userId") == fromUserId) {
				continue;
			}
			if (Store.text(user, "userName").toLowerCase(Locale.ROOT).contains(lower)
					|| content.equals(Store.text(user, "userId"))
					|| content.equals(Store.text(user, "userPhone"))
					|| lower.equals(Store.text(user, "userEmail").toLowerCase(Locale.ROOT))) {
				details.add(Store.commonUser(user));
			}
		}
		return ApiServer.ok(details);
	}

	/**
	 * NearBy/nearbyMain: stores the caller's position, then lists the other users whose position
	 * is stored, nearest first; description is the distance in whole metres (the app adds 米),
	 * registerTime the user's, else when that position was sent.
	 */
	private JsonObject nearbyMain(JsonObject request) {
		int userId = Store.number(request, "userId");
		double latitude = Store.decimal(request, "latitude");
		double longitude = Store.decimal(request, "longitude");
		JsonObject mine = store.find("positions", "userId", userId);
		if (mine == null) {
			mine = new JsonObject();
			mine.addProperty("userId", userId);
			store.insert("positions", "positionId", mine);
		}
		mine.addProperty("latitude", latitude);
		mine.addProperty("longitude", longitude);
		mine.addProperty("time", System.currentTimeMillis());

		List<JsonObject> near = new ArrayList<JsonObject>();
		List<JsonObject> positions = store.table("positions");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		for (int i = 0; i < positions.size(); i++) {
			JsonObject position = positions.get(i);
			JsonObject user = store.find("users", "userId", Store.number(position, "userId"));
			if (user == null || Store.number(user, "userId") == userId) {
				continue;
			}
			long metres = Math.round(distance(latitude, longitude,
					Store.decimal(position, "latitude"), Store.decimal(position, "longitude")));
			JsonObject item = Store.commonUser(user);
			String registered = Store.text(user, "registerTime");
			item.addProperty("registerTime", registered.length() > 0 ? registered
					: format.format(new Date((long) Store.decimal(position, "time"))));
			item.addProperty("description", String.valueOf(metres));
			item.addProperty("distance", metres);
			near.add(item);
		}
		Collections.sort(near, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong());
			}
		});
		JsonArray details = new JsonArray();
		for (int i = 0; i < near.size(); i++) {
			near.get(i).remove("distance");
			details.add(near.get(i));
		}
		return ApiServer.ok(details);
	}

	/** Great-circle distance in metres. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Assistant/scanOrder: the organizer of the order's event (organizerId, or the event's
	 * publisher) confirms a paid order by its captcha: it becomes accomplished (status 6) with the
	 * time. Unknown codes, other callers, unpaid, refunded and already used orders are refused.
	 */
	private JsonObject scanOrder(JsonObject request) {
		int userId = Store.number(request, "userId");
		String captcha = Store.text(request, "captcha").trim();
		JsonObject order = captcha.length() == 0 ? null : store.find("orders", "captcha", captcha);
		if (order == null) {
			return ApiServer.error("验证码无效");
		}
		JsonObject event = store.find("events", "ipartyId", Store.number(order, "ipartyId"));
		if (event == null) {
			event = store.find("events", "eventId", Store.number(order, "ipartyId"));
		}
		if (Store.number(order, "organizerId") != userId
				&& (event == null || Store.number(event, "userId") != userId)) {
			return ApiServer.error("只有活动发起人可以验证这个订单");
		}
		int status = Store.number(order, "orderStatus");
		if (status == 0 || status == 7) {
			return ApiServer.error("订单未付款");
		}
		if (status == 4 || status == 5) {
			return ApiServer.error("订单已退款");
		}
		if (status == 3 || status == 6) {
			return ApiServer.error("验证码已使用");
		}
		order.addProperty("orderStatus", 6);
		order.addProperty("orderAccomplishTime", String.valueOf(System.currentTimeMillis() / 1000));
		JsonObject details = order.deepCopy();
		details.remove("buyerId");
		return ApiServer.ok(details);
	}
}
