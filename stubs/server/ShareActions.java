package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's Photo shares and themes: Ishare, Photo, Public/setPraise, Report/report,
 * Theme, and follows and greetings (Friend/setAttention, Friend/deleteAttention, NearBy/setGreet).
 *
 * Tables of its own:
 * - "shares"      (ishareId): userId, eventType, eventContent, eventThemeArray, photoIds (the
 *                 share's rows in "photos", in order), eventVideoUrl, eventVideoTime,
 *                 mentionIds, eventPurview (0 all, 1 friends), eventLinkUrl, publishedTime,
 *                 publishedLocation, publishedLatitude, publishedLongitude, eventShareNumber.
 * - "photos"      (photoId): ishareId, userId, photoUrl, photoTitle, linkUrl, photoDate.
 * - "sharePraises" (praiseId): ishareId, userId.
 * - "shareVotes"  (voteId): ishareId, photoId, userId, voteType (0 yes, 1 no): one per user and share.
 * - "praises"     (praiseId): type (3 photo), id, userId: Public/setPraise.
 * - "reports"     (reportId): userId, content, contentId, reportEventType, reportType, reportTime.
 * Comments are EventActions' (Review, type 2 share, 4 photo); their counts are read here.
 */
public class ShareActions {
	private final Store store;

	public ShareActions(ApiServer server) {
		this.store = server.store;
		server.register("Ishare/getIshareArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIshareArray(request);
			}
		});
		server.register("Ishare/getIshare", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIshare(request);
			}
		});
		server.register("Ishare/releaseIshare", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return releaseIshare(request);
			}
		});
		server.register("Ishare/setOperatingForIshare", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setOperatingForIshare(request);
			}
		});
		server.register("Ishare/setVoteForIshare", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setVoteForIshare(request);
			}
		});
		server.register("Photo/getPhotoInfo", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getPhotoInfo(request);
			}
		});
		server.register("Public/setPraise", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setPraise(request);
			}
		});
		server.register("Report/report", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return report(request);
			}
		});
		server.register("Theme/getThemeArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getThemeArray(request);
			}
		});
		server.register("Friend/setAttention", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setAttention(request);
			}
		});
		server.register("Friend/deleteAttention", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return deleteAttention(request);
			}
		});
		server.register("NearBy/setGreet", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setGreet(request);
			}
		});
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	// ---------------------------------------------------------------- follows

	/** Whether fromUserId follows toUserId (a follow, not a blacklist entry). */
	boolean follows(int fromUserId, int toUserId) {
		List<JsonObject> rows = store.findAll("follows", "fromUserId", fromUserId);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "toUserId") == toUserId && !isBlacklist(rows.get(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean isBlacklist(JsonObject row) {
		return row.has("blacklist") && row.get("blacklist").getAsBoolean();
	}

	/** i好友: each follows the other. */
	boolean friends(int a, int b) {
		return follows(a, b) && follows(b, a);
	}

	/** Friend/setAttention: fromUserId follows each of toUserId[]; unknown ids are skipped. */
	private JsonObject setAttention(JsonObject request) {
		int from = Store.number(request, "fromUserId");
		if (store.find("users", "userId", from) == null) {
			return ApiServer.error("用户不存在");
		}
		List<Integer> ids = ids(request, "toUserId");
		for (int i = 0; i < ids.size(); i++) {
			int to = ids.get(i);
			if (to == from || store.find("users", "userId", to) == null || follows(from, to)) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("fromUserId", from);
			row.addProperty("toUserId", to);
			row.addProperty("blacklist", false);
			store.insert("follows", "followId", row);
		}
		return ApiServer.ok(new JsonArray());
	}

	/** Friend/deleteAttention: fromUserId stops following each of toUserId[]. */
	private JsonObject deleteAttention(JsonObject request) {
		int from = Store.number(request, "fromUserId");
		List<Integer> ids = ids(request, "toUserId");
		List<JsonObject> rows = store.findAll("follows", "fromUserId", from);
		for (int i = 0; i < rows.size(); i++) {
			if (ids.contains(Store.number(rows.get(i), "toUserId")) && !isBlacklist(rows.get(i))) {
				store.remove("follows", rows.get(i));
			}
		}
		return ApiServer.ok(new JsonArray());
	}

	private static List<Integer> ids(JsonObject request, String key) {
		List<Integer> ids = new ArrayList<Integer>();
		if (request.has(key) && request.get(key).isJsonArray()) {
			JsonArray array = request.getAsJsonArray(key);
			for (int i = 0; i < array.size(); i++) {
				ids.add(array.get(i).getAsInt());
			}
		}
		return ids;
	}

	/** NearBy/setGreet: a greeting (messageType 2, 打招呼) in the receiver's notices. */
	private JsonObject setGreet(JsonObject request) {
		JsonObject from = store.find("users", "userId", Store.number(request, "fromUserId"));
		JsonObject to = store.find("users", "userId", Store.number(request, "toUserId"));
		if (from == null || to == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject notice = new JsonObject();
		notice.addProperty("userId", Store.number(to, "userId"));
		notice.addProperty("messageType", 2);
		notice.addProperty("fromUserId", Store.number(from, "userId"));
		notice.addProperty("userName", Store.text(from, "userName"));
		notice.addProperty("userHeadUrl", Store.text(from, "userHeadUrl"));
		notice.addProperty("messageContent", Store.text(request, "greetMessage"));
		notice.addProperty("messageTime", now());
		notice.addProperty("relationship", relation(Store.number(to, "userId"), Store.number(from, "userId")));
		notice.addProperty("eventPhotoUrl", "");
		notice.addProperty("eventId", 0);
		notice.addProperty("eventType", 0);
		notice.addProperty("noticeType", 2);
		notice.addProperty("read", false);
		store.insert("notices", "noticeId", notice);
		return ApiServer.ok(new JsonArray());
	}

	/** The relation seen from viewer: 0 none, 1 mutual, 2 viewer follows, 3 follows the viewer. */
	int relation(int viewer, int other) {
		boolean out = follows(viewer, other);
		boolean in = follows(other, viewer);
		return out && in ? 1 : out ? 2 : in ? 3 : 0;
	}

	// ---------------------------------------------------------------- shares

	/** Whether the viewer may see the share: public, their own, or a friend's friends-only one. */
	private boolean visible(JsonObject share, int viewer) {
		int author = Store.number(share, "userId");
		return Store.number(share, "eventPurview") == 0 || author == viewer || friends(author, viewer);
	}

	private boolean praised(int ishareId, int userId) {
		return praiseOf(ishareId, userId) != null;
	}

	private JsonObject praiseOf(int ishareId, int userId) {
		List<JsonObject> rows = store.findAll("sharePraises", "ishareId", ishareId);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "userId") == userId) {
				return rows.get(i);
			}
		}
		return null;
	}

	private JsonObject voteOf(int ishareId, int userId) {
		List<JsonObject> rows = store.findAll("shareVotes", "ishareId", ishareId);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "userId") == userId) {
				return rows.get(i);
			}
		}
		return null;
	}

	/** Comments of a content, from the comment table EventActions keeps. */
	private List<JsonObject> comments(int type, int contentId) {
		return EventActions.commentsOn(store, type, contentId);
	}

	private List<JsonObject> photosOf(JsonObject share) {
		List<JsonObject> photos = new ArrayList<JsonObject>();
		JsonArray ids = share.getAsJsonArray("photoIds");
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JsonObject photo = store.find("photos", "photoId", ids.get(i).getAsInt());
			if (photo != null) {
				photos.add(photo);
			}
		}
		return photos;
	}

	/** A share as IshareInfo reads it, with the viewer's flags and the counts of now. */
	JsonObject shareView(JsonObject share, int viewer) {
		int ishareId = Store.number(share, "ishareId");
		JsonObject view = Store.view(share, "ishareId", "userId", "eventType", "eventContent", "eventThemeArray",
				"eventVideoUrl", "eventVideoTime", "publishedTime", "publishedLocation", "publishedLatitude",
				"publishedLongitude", "eventShareNumber");
		JsonObject author = store.find("users", "userId", Store.number(share, "userId"));
		view.addProperty("userName", Store.text(author, "userName"));
		view.addProperty("userHeadUrl", Store.text(author, "userHeadUrl"));

		List<JsonObject> photos = photosOf(share);
		List<JsonObject> votes = store.findAll("shareVotes", "ishareId", ishareId);
		JsonObject myVote = voteOf(ishareId, viewer);
		int isVote = -1;
		JsonArray bgArray = new JsonArray();
		for (int i = 0; i < photos.size(); i++) {
			JsonObject photo = photos.get(i);
			int photoId = Store.number(photo, "photoId");
			int yes = 0;
			int no = 0;
			for (int v = 0; v < votes.size(); v++) {
				if (Store.number(votes.get(v), "photoId") == photoId) {
					if (Store.number(votes.get(v), "voteType") == 0) {
						yes++;
					} else {
						no++;
					}
				}
			}
			JsonObject item = Store.view(photo, "photoId", "photoUrl", "photoTitle", "linkUrl");
			item.addProperty("chooseYesNum", yes);
			item.addProperty("chooseNoNum", no);
			bgArray.add(item);
			if (myVote != null && Store.number(myVote, "photoId") == photoId) {
				// One photo: the side (0 yes, 1 no); several: the photo's index.
				isVote = photos.size() == 1 ? Store.number(myVote, "voteType") : i;
			}
		}
		view.add("eventBgArray", bgArray);

		JsonArray mentions = new JsonArray();
		JsonArray mentionIds = share.getAsJsonArray("mentionIds");
		for (int i = 0; mentionIds != null && i < mentionIds.size(); i++) {
			JsonObject user = store.find("users", "userId", mentionIds.get(i).getAsInt());
			if (user != null) {
				mentions.add(Store.commonUser(user));
			}
		}
		view.add("eventMentionArray", mentions);

		List<JsonObject> comments = comments(2, ishareId);
		boolean commented = false;
		for (int i = 0; i < comments.size(); i++) {
			commented = commented || Store.number(comments.get(i), "userId") == viewer;
		}
		view.addProperty("eventVoteNumber", votes.size());
		view.addProperty("eventIsVote", isVote);
		view.addProperty("eventPraiseNumber", store.findAll("sharePraises", "ishareId", ishareId).size());
		view.addProperty("eventIsPraise", praised(ishareId, viewer) ? 1 : 0);
		view.addProperty("eventNumberOfComments", comments.size());
		view.addProperty("eventIsComment", commented ? 1 : 0);
		return view;
	}

	/**
	 * Ishare/getIshareArray, for userId: ishareType 0 the shares of those they follow (and their
	 * own), 1 hot (praised at least once), 2 their i好友's (mutual follows), 3 those they praised,
	 * 4 their own; 9 (the feed's start) every share they may see. Paged, newest first.
	 */
	private JsonObject getIshareArray(JsonObject request) {
		final int viewer = Store.number(request, "userId");
		int type = Store.number(request, "ishareType");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> shares = store.table("shares");
		for (int i = 0; i < shares.size(); i++) {
			JsonObject share = shares.get(i);
			int author = Store.number(share, "userId");
			int ishareId = Store.number(share, "ishareId");
			boolean keep;
			switch (type) {
			case 0:
				keep = author == viewer || follows(viewer, author);
				break;
			case 1:
				keep = store.find("sharePraises", "ishareId", ishareId) != null;
				break;
			case 2:
				keep = friends(viewer, author);
				break;
			case 3:
				keep = praised(ishareId, viewer);
				break;
			case 4:
				keep = author == viewer;
				break;
			default:
				keep = true;
				break;
			}
			if (keep && visible(share, viewer)) {
				rows.add(share);
			}
		}
		return Store.page(rows, request, "ishareId", new Store.Viewer() {
			@Override
			public JsonElement view(JsonObject row) {
				return shareView(row, viewer);
			}
		});
	}

	private JsonObject getIshare(JsonObject request) {
		int viewer = Store.number(request, "userId");
		JsonObject share = store.find("shares", "ishareId", Store.number(request, "ishareId"));
		if (share == null || !visible(share, viewer)) {
			return ApiServer.error("该分享不存在");
		}
		return ApiServer.ok(shareView(share, viewer));
	}

	/**
	 * Ishare/releaseIshare: the share as the author then sees it.
	 */
	private JsonObject releaseIshare(JsonObject request) {
		JsonObject share = createShare(store, request);
		if (share == null) {
			return ApiServer.error("用户不存在");
		}
		return ApiServer.ok(shareView(share, Store.number(share, "userId")));
	}

	/**
	 * A new share from a releaseIshare request (userId, eventType, eventContent, eventThemeArray,
	 * eventBgArray [{photoUrl, photoTitle, linkUrl}], eventMentionUserArray (user ids; unknown ones
	 * left out), eventPurview, eventLinkUrl, eventVideoUrl, eventVideoTime, published*): its photos
	 * become rows of "photos". Returns the stored row, or null for an unknown author.
	 */
	public static JsonObject createShare(Store store, JsonObject request) {
		int userId = Store.number(request, "userId");
		if (store.find("users", "userId", userId) == null) {
			return null;
		}
		JsonObject share = new JsonObject();
		share.addProperty("userId", userId);
		share.addProperty("eventType", Store.number(request, "eventType"));
		share.addProperty("eventContent", Store.text(request, "eventContent"));
		JsonArray themes = new JsonArray();
		if (request.has("eventThemeArray") && request.get("eventThemeArray").isJsonArray()) {
			JsonArray given = request.getAsJsonArray("eventThemeArray");
			for (int i = 0; i < given.size(); i++) {
				if (!given.get(i).isJsonNull() && given.get(i).getAsString().trim().length() > 0) {
					themes.add(given.get(i).getAsString().trim());
				}
			}
		}
		share.add("eventThemeArray", themes);
		share.addProperty("eventVideoUrl", Store.text(request, "eventVideoUrl"));
		share.addProperty("eventVideoTime", Store.number(request, "eventVideoTime"));
		share.addProperty("eventPurview", Store.number(request, "eventPurview"));
		share.addProperty("eventLinkUrl", Store.text(request, "eventLinkUrl"));
		share.addProperty("publishedTime", now());
		share.addProperty("publishedLocation", Store.text(request, "publishedLocation"));
		share.addProperty("publishedLatitude", Store.decimal(request, "publishedLatitude"));
		share.addProperty("publishedLongitude", Store.decimal(request, "publishedLongitude"));
		share.addProperty("eventShareNumber", 0);
		JsonArray mentionIds = new JsonArray();
		List<Integer> mentioned = ids(request, "eventMentionUserArray");
		for (int i = 0; i < mentioned.size(); i++) {
			if (store.find("users", "userId", mentioned.get(i)) != null) {
				mentionIds.add(mentioned.get(i));
			}
		}
		share.add("mentionIds", mentionIds);
		share.add("photoIds", new JsonArray());
		store.insert("shares", "ishareId", share);

		if (request.has("eventBgArray") && request.get("eventBgArray").isJsonArray()) {
			JsonArray given = request.getAsJsonArray("eventBgArray");
			for (int i = 0; i < given.size(); i++) {
				JsonObject item = given.get(i).getAsJsonObject();
				JsonObject photo = new JsonObject();
				photo.addProperty("ishareId", Store.number(share, "ishareId"));
				photo.addProperty("userId", userId);
				photo.addProperty("photoUrl", Store.text(item, "photoUrl"));
				photo.addProperty("photoTitle", Store.text(item, "photoTitle"));
				photo.addProperty("linkUrl", Store.text(item, "linkUrl"));
				photo.addProperty("photoDate", Store.text(share, "publishedTime"));
				store.insert("photos", "photoId", photo);
				share.getAsJsonArray("photoIds").add(Store.number(photo, "photoId"));
			}
		}
		return share;
	}

	/**
	 * Ishare/setOperatingForIshare, operatingType 0: praise, or take the praise back; details is
	 * the new count.
	 */
	private JsonObject setOperatingForIshare(JsonObject request) {
		int userId = Store.number(request, "userId");
		int ishareId = Store.number(request, "ishareId");
		JsonObject share = store.find("shares", "ishareId", ishareId);
		if (share == null) {
			return ApiServer.error("该分享不存在");
		}
		if (store.find("users", "userId", userId) == null) {
			return ApiServer.error("请先登录");
		}
		if (Store.number(request, "operatingType") != 0) {
			return ApiServer.error("不支持的操作");
		}
		JsonObject praise = praiseOf(ishareId, userId);
		if (praise != null) {
			store.remove("sharePraises", praise);
		} else {
			JsonObject row = new JsonObject();
			row.addProperty("ishareId", ishareId);
			row.addProperty("userId", userId);
			store.insert("sharePraises", "praiseId", row);
		}
		return ApiServer.ok(new JsonPrimitive(store.findAll("sharePraises", "ishareId", ishareId).size()));
	}

	/**
	 * Ishare/setVoteForIshare: the user's one vote on the share, on photoId with voteType (0 yes,
	 * 1 no); a later vote replaces it. Details: the share as the voter now sees it.
	 */
	private JsonObject setVoteForIshare(JsonObject request) {
		int userId = Store.number(request, "userId");
		int ishareId = Store.number(request, "ishareId");
		int photoId = Store.number(request, "photoId");
		JsonObject share = store.find("shares", "ishareId", ishareId);
		if (share == null || Store.number(share, "eventType") != 1) {
			return ApiServer.error("该投票不存在");
		}
		if (store.find("users", "userId", userId) == null) {
			return ApiServer.error("请先登录");
		}
		JsonObject photo = store.find("photos", "photoId", photoId);
		if (photo == null || Store.number(photo, "ishareId") != ishareId) {
			return ApiServer.error("该照片不存在");
		}
		JsonObject vote = voteOf(ishareId, userId);
		if (vote == null) {
			vote = new JsonObject();
			vote.addProperty("ishareId", ishareId);
			vote.addProperty("userId", userId);
			store.insert("shareVotes", "voteId", vote);
		}
		vote.addProperty("photoId", photoId);
		vote.addProperty("voteType", Store.number(request, "voteType") == 1 ? 1 : 0);
		return ApiServer.ok(shareView(share, userId));
	}

	// ---------------------------------------------------------------- photos, praise, report

	private JsonObject praiseRow(int type, int id, int userId) {
		List<JsonObject> rows = store.findAll("praises", "id", id);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "type") == type && Store.number(rows.get(i), "userId") == userId) {
				return rows.get(i);
			}
		}
		return null;
	}

	private int praiseCount(int type, int id) {
		int count = 0;
		List<JsonObject> rows = store.findAll("praises", "id", id);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "type") == type) {
				count++;
			}
		}
		return count;
	}

	/** Photo/getPhotoInfo: a photo as AlbumPhotoInfo reads it, with its owner, praises and comments. */
	private JsonObject getPhotoInfo(JsonObject request) {
		int viewer = Store.number(request, "userId");
		JsonObject photo = store.find("photos", "photoId", Store.number(request, "photoId"));
		if (photo == null) {
			return ApiServer.error("该照片不存在");
		}
		int photoId = Store.number(photo, "photoId");
		JsonObject view = Store.view(photo, "photoId", "photoUrl", "photoTitle", "linkUrl", "userId", "photoDate");
		JsonObject owner = store.find("users", "userId", Store.number(photo, "userId"));
		view.addProperty("userName", Store.text(owner, "userName"));
		view.addProperty("userHeadUrl", Store.text(owner, "userHeadUrl"));
		view.addProperty("photoPraiseNumber", praiseCount(3, photoId));
		view.addProperty("photoMessageNumber", comments(4, photoId).size());
		view.addProperty("isPraise", praiseRow(3, photoId, viewer) != null ? 1 : 0);
		return ApiServer.ok(view);
	}

	/** Public/setPraise, type 3 (a photo): praise it, or take the praise back; details is the new count. */
	private JsonObject setPraise(JsonObject request) {
		int type = Store.number(request, "type");
		int id = Store.number(request, "id");
		int userId = Store.number(request, "userId");
		if (type != 3 || store.find("photos", "photoId", id) == null) {
			return ApiServer.error("该内容不存在");
		}
		if (store.find("users", "userId", userId) == null) {
			return ApiServer.error("请先登录");
		}
		JsonObject praise = praiseRow(type, id, userId);
		if (praise != null) {
			store.remove("praises", praise);
		} else {
			JsonObject row = new JsonObject();
			row.addProperty("type", type);
			row.addProperty("id", id);
			row.addProperty("userId", userId);
			store.insert("praises", "praiseId", row);
		}
		return ApiServer.ok(new JsonPrimitive(praiseCount(type, id)));
	}

	/** Report/report: kept for review; reportEventType 0 a user, 1 a party, 2 a share. */
	private JsonObject report(JsonObject request) {
		if (store.find("users", "userId", Store.number(request, "userId")) == null) {
			return ApiServer.error("请先登录");
		}
		if (Store.text(request, "reportType").length() == 0) {
			return ApiServer.error("请选择举报原因");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userId", Store.number(request, "userId"));
		row.addProperty("content", Store.text(request, "content"));
		row.addProperty("contentId", Store.number(request, "contentId"));
		row.addProperty("reportEventType", Store.number(request, "reportEventType"));
		row.addProperty("reportType", Store.text(request, "reportType"));
		row.addProperty("reportTime", now());
		store.insert("reports", "reportId", row);
		return ApiServer.ok(new JsonArray());
	}

	// ---------------------------------------------------------------- themes

	/**
	 * Theme/getThemeArray: the theme names in use, most used first, as ThemeInfo
	 * {themeName, themeType}. themeType 0 the parties' themes, any other the shares'; a themeName
	 * keeps those that contain it. Paged by pageNumber and pageSize (description: the next page).
	 */
	private JsonObject getThemeArray(JsonObject request) {
		final int type = Store.number(request, "themeType");
		String filter = Store.text(request, "themeName").trim();
		final Map<String, Integer> uses = new LinkedHashMap<String, Integer>();
		List<JsonObject> rows = store.table(type == 0 ? "events" : "shares");
		for (int i = 0; i < rows.size(); i++) {
			JsonElement themes = rows.get(i).get("eventThemeArray");
			if (themes == null || !themes.isJsonArray()) {
				continue;
			}
			for (int t = 0; t < themes.getAsJsonArray().size(); t++) {
				JsonElement theme = themes.getAsJsonArray().get(t);
				if (theme.isJsonNull() || theme.getAsString().length() == 0 || !theme.getAsString().contains(filter)) {
					continue;
				}
				Integer count = uses.get(theme.getAsString());
				uses.put(theme.getAsString(), count == null ? 1 : count + 1);
			}
		}
		List<String> names = new ArrayList<String>(uses.keySet());
		Collections.sort(names, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return uses.get(b) - uses.get(a);
			}
		});
		int pageNumber = Store.number(request, "pageNumber");
		int pageSize = Store.number(request, "pageSize");
		if (pageSize <= 0) {
			pageSize = 10;
		}
		JsonArray details = new JsonArray();
		for (int i = pageNumber * pageSize; i < names.size() && details.size() < pageSize; i++) {
			JsonObject theme = new JsonObject();
			theme.addProperty("themeName", names.get(i));
			theme.addProperty("themeType", type);
			details.add(theme);
		}
		JsonObject reply = ApiServer.ok(details);
		reply.addProperty("description", String.valueOf(pageNumber + 1));
		return reply;
	}
}
