package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The replacement server's Events: Iparty (browse, detail, praise/interest, banners, city figures,
 * city lists), Review (comments, for every content type) and Assistant/getParticipantArray.
 *
 * An event is a row of the "events" table keyed by ipartyId, with IpartyInfo's field names
 * (eventTime holds TimeInfo objects whose times are epoch seconds as text). Server-only fields:
 * praiseUsers and interestedUsers (arrays of user ids). The publisher's fields (userName,
 * userHeadUrl, ...) and the viewer's flags are filled in by {@link #eventView}. An event's city
 * is the city whose name its eventAddress (else publishedLocation) contains; the app names a city
 * by its telephone area code (cityNum).
 *
 * Comments are rows of the "comments" table (commentId): type (0 party, 2 share, 4 photo),
 * contentId, userId and the CommentInfo fields. Posting one counts it on the commented row
 * (eventNumberOfComments) and sends its owner a notice.
 */
public class EventActions {
	/** Notice types (Prompt): 6 评论, 7 点赞. */
	static final int NOTICE_COMMENT = 6;
	static final int NOTICE_PRAISE = 7;

	/** City names with their telephone area codes, as the app's city picker gives them. */
	private static final String CITIES = ""
			+ "北京:010,深圳:0755,珠海:0756,广州:020,汕头:0754,东莞:0769,汕尾:0660,佛山:0757,韶关:0751,河源:0762,"
			+ "潮州:0768,阳江:0662,惠州:0752,云浮:0766,湛江:0759,江门:0750,揭阳:0663,肇庆:0758,茂名:0668,中山:0760,"
			+ "梅州:0753,清远:0763,临汾:0357,吕梁:0358,大同:0352,太原:0351,忻州:0350,晋中:0354,长治:0355,晋城:0356,"
			+ "朔州:0349,阳泉:0353,运城:0359,东营:0546,临沂:0539,德州:0534,威海:0631,日照:0633,枣庄:0632,泰安:0538,"
			+ "济宁:0537,济南:05316,淄博:0533,滨州:0543,潍坊:0536,烟台:0535,聊城:0635,莱芜:0634,菏泽:0530,青岛:0532,"
			+ "临沧:0883,丽江:0888,保山:0875,大理:0872,德宏:0692,怒江:0886,思茅:0879,文山:0876,昆明:0871,昭通:0870,"
			+ "曲靖:0874,楚雄:0878,玉溪:0877,红河哈尼:0873,西双版纳:0691,迪庆:0877,西宁:0971,海东地区:0972,"
			+ "玉树藏族自治州:0976,黄南藏族自治州:0973,海南藏族自治州:0974,海北藏族自治州:0970,果洛藏族自治州:0975,海西蒙古族藏族自治州:0977,"
			+ "福州:0591,龙岩:0597,南平:0599,宁德:0593,莆田:0594,泉州:0595,三明:0598,厦门:0592,漳州:0596,武夷山:0599,"
			+ "毫州:0558,六安:0564,合肥:0551,安庆:0556,宣城:0563,宿州:0557,巢湖:0565,池州:0566,淮北:0561,淮南:0554,"
			+ "滁州:0550,芜湖:0553,蚌埠:0552,铜陵:0562,阜阳:0558,马鞍山:0555,黄山:0559,宁波:0574,杭州:0571,湖州:0572,"
			+ "嘉兴:0573,金华:0579,舟山:0580,丽水:0578,衢州:0570,绍兴:0575,温州:0577,台州:0576,兰州:0931,张掖市:0936,"
			+ "武威:0935,天水:0938,庆阳:0934,平凉:0933,陇南:0939,酒泉:0937,金昌:0935,嘉峪关:0937,定西:0932,白银:0943,"
			+ "甘南藏族自治州:0941,临夏回族自治州:0930,山南地区:0893,拉萨:0891,日喀则:0892,昌都:0895,林芝地区:0894,那曲地区:0896,"
			+ "阿里地区:0897,鞍山:0412,葫芦岛:0429,本溪:0414,锦州:0416,朝阳:0421,辽阳:0419,大连:0411,盘锦:0427,"
			+ "丹东:0415,沈阳:024,抚顺:0413,铁岭:0410,阜新:0418,营口:0417,南京:025,南通:0513,宿迁:0527,常州:0519,"
			+ "徐州:0516,扬州:0514,无锡:05103,泰州:0523,淮安:0517,盐城:0515,苏州:0512,连云港:0518,镇江:0511,"
			+ "银川:0951,固原:0954,吴忠:0953,石嘴山:0952,中卫:0955,攀枝花:0812,乐山:0833,内江:08323,凉山:0834,"
			+ "南充:0817,宜宾:0831,巴中:0827,广元:0839,广安:0826,德阳:0838,成都:028,泸州:0830,甘孜:0836,眉山:0833,"
			+ "绵阳:0816,自贡:0813,资阳:0832,达州:0818,遂宁:0825,阿坝藏族羌族:0837,雅安:0835,贵阳:8513,六盘水:0858,"
			+ "安顺:0853,毕节地区:0857,遵义:0852,铜仁地区:0856,黔东南苗族侗族自治州:08553,黔南布依族苗族自治州:0854,"
			+ "黔西南布族苗族自治州:0859,哈尔滨:0451,伊春:0458,大庆:0459,双鸭山:0469,鹤岗:0468,佳木斯:0454,黑河:0456,"
			+ "牡丹江:0453,鸡西:0467,七台河:0464,绥化:0455,齐齐哈尔:0452,大兴安岭地区:0457,乌鲁木齐:0991,五家渠:0994,"
			+ "伊梨哈萨克:0999,克孜勒苏柯尔克孜:0908,克拉玛依:0990,博尔塔拉:0909,吐鲁番:0995,和田地区:0903,哈密地区:0902,"
			+ "喀什地区:0998,图木舒克:0998,塔城地区:0901,巴音郭楞:0996,昌吉:0994,石河子:0993,阿克苏地区:0997,阿勒泰:0906,"
			+ "阿拉尔:0997,海口:0898,白沙:0898,三亚:0898,琼中:0898,东方:0898,昌江:0898,万宁:0898,保亭:0898,琼海:0898,"
			+ "乐东:0898,文昌:0898,陵水:0898,儋州:0898,五指山:0898,澄迈县:0898,南沙群岛:0898,屯昌县:0898,西沙群岛:0898,"
			+ "定安县:0898,中沙群岛:0898,临高县:0898,延吉:0433,白山:0439,白城:0436,吉林:0432,长春:0431,四平:0434,"
			+ "辽源:0437,通化:0435,松原:0438,延边朝鲜族自治州:0433,咸阳:029,商洛:0914,安康:0915,宝鸡:0917,延安:0911,"
			+ "榆林:0912,汉中:0916,渭南:0913,西安:029,铜川:0919,石家庄:0311,邢台:0319,邯郸:0310,衡水:0318,秦皇岛:0335,"
			+ "沧州:0317,承德:0314,张家口:0313,廊坊:0316,唐山:0315,保定:0312,北海:0779,南宁:0771,崇左:0771,"
			+ "来宾:07729,柳州:0772,桂林:0773,梧州:0774,河池:0778,玉林:0775,百色:0776,贵港:0775,贺州:0774,钦州:0777,"
			+ "防城港:0770,呼和浩特:0471,锡林郭勒:0479,阿拉善盟:0483,鄂尔多斯:0477,巴彦淖尔:0478,呼伦贝尔:0401,乌兰察布:04741,"
			+ "乌海:0473,包头:0472,兴安盟:0482,赤峰:0476,通辽:0475,郑州:0371,驻马:0396,鹤壁:03921,许昌:0374,"
			+ "焦作市:0391,濮阳:0393,漯河:0395,济源:0391,洛阳:0379,新乡:0373,开封:0378,平顶山:0375,安阳:0372,"
			+ "商丘:0370,周口:0394,南阳:0377,信阳:0376,三门峡:0398,娄底:0738,岳阳:0730,常德:0736,张家界:0744,"
			+ "怀化:0745,株洲:0731,永州:0746,湘潭:0731,湘西:07438,益阳:0737,衡阳:0734,邵阳:0739,郴州:0735,长沙:0731,"
			+ "武汉:027,黄石:0714,黄冈:07134,随州:0722,鄂州:0711,襄樊:0710,荆门市:0724,荆州:0716,神农架:0719,"
			+ "潜江:0728,宜昌:0717,孝感:0712,天门:0728,咸宁:0715,十堰:0719,仙桃:0728,恩施土家族苗族自治州:0718,鹰潭:0701,"
			+ "上饶:0793,九江:0792,南昌:0791,吉安:0796,宜春:0795,抚州:0794,新余:0790,景德镇:0798,萍乡:0799,赣州:0797,"
			+ "上海:021,天津:0224,台湾:00886,澳门:853,香港:852,重庆:023";

	private static final String[] TIME_KEYS = { "startTime", "endTime", "week" };
	private static final String[] COMBO_KEYS = { "comboId", "money", "attendNum", "maxNum", "introduce",
			"comboPhotoUrl" };
	private static final String[] FREE_COMBO_KEYS = { "comboId", "money", "attendNum", "maxNum", "introduce",
			"comboPhotoUrl", "sex", "minAge", "maxAge", "needPhoto", "remark" };

	private final Store store;

	public EventActions(ApiServer server) {
		this.store = server.store;
		server.register("Iparty/getIpartyArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIpartyArray(request);
			}
		});
		server.register("Iparty/getIpartyAreaArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIpartyAreaArray(request);
			}
		});
		server.register("Iparty/getIparty", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIparty(request);
			}
		});
		server.register("Iparty/getIpartyBanner", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIpartyBanner(request);
			}
		});
		server.register("Iparty/getIpartyAreaInfo", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getIpartyAreaInfo(request);
			}
		});
		server.register("Iparty/setOperatingForIparty", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setOperatingForIparty(request);
			}
		});
		server.register("Review/getComment", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getComment(request);
			}
		});
		server.register("Review/setComment", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setComment(request);
			}
		});
		server.register("Assistant/getParticipantArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getParticipantArray(request);
			}
		});
	}

	/**
	 * Iparty/getIpartyArray: one page of the events of a kind, newest first. ipartyType 0 the
	 * viewer's and followed users' events, 1 crowdfunding (eventModel 0), 2 reservation
	 * (eventModel 1), 4 hot (praised, joined or commented), 5 friends' (mutual follows), 6 mine,
	 * 7 joined (the viewer has an order), 8 interested.
	 */
	private JsonObject getIpartyArray(JsonObject request) {
		final int viewer = Store.number(request, "userId");
		int type = Store.number(request, "ipartyType");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> events = store.table("events");
		for (int i = 0; i < events.size(); i++) {
			JsonObject row = events.get(i);
			if (visibleTo(row, viewer) && isOfType(row, type, viewer)) {
				rows.add(row);
			}
		}
		return Store.page(rows, request, "ipartyId", new Store.Viewer() {
			@Override
			public JsonElement view(JsonObject row) {
				return eventView(store, row, viewer);
			}
		});
	}

	private boolean isOfType(JsonObject row, int type, int viewer) {
		int owner = Store.number(row, "userId");
		switch (type) {
		case 0:
			return owner == viewer || follows(viewer, owner);
		case 1:
			return Store.number(row, "eventModel") == 0;
		case 2:
			return Store.number(row, "eventModel") == 1;
		case 4:
			return Store.number(row, "eventPraiseNumber") > 0 || Store.number(row, "eventJoinPeople") > 0
					|| Store.number(row, "eventNumberOfComments") > 0;
		case 5:
			return owner != viewer && follows(viewer, owner) && follows(owner, viewer);
		case 6:
			return owner == viewer;
		case 7:
			return hasJoined(viewer, Store.number(row, "ipartyId"));
		case 8:
			return contains(row, "interestedUsers", viewer);
		default:
			return false;
		}
	}

	/**
	 * Iparty/getIpartyAreaArray: the events of a city (cityNum), newest first; ipartyType 0 all,
	 * 1 today, 2 tomorrow, 3 this week.
	 */
	private JsonObject getIpartyAreaArray(JsonObject request) {
		int viewer = Store.number(request, "userId");
		int type = Store.number(request, "ipartyType");
		List<JsonObject> rows = cityEvents(Store.text(request, "cityNum"), viewer);
		JsonArray details = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (type == 0 || happensIn(rows.get(i), range(type))) {
				details.add(eventView(store, rows.get(i), viewer));
			}
		}
		return ApiServer.ok(details);
	}

	/** Iparty/getIparty: one event with the viewer's flags. */
	private JsonObject getIparty(JsonObject request) {
		int viewer = Store.number(request, "userId");
		JsonObject row = store.find("events", "ipartyId", Store.number(request, "ipartyId"));
		if (row == null || !visibleTo(row, viewer)) {
			return ApiServer.error("该Party不存在");
		}
		return ApiServer.ok(eventView(store, row, viewer));
	}

	/** Iparty/getIpartyBanner: the newest events of the city that have a cover, at most 5. */
	private JsonObject getIpartyBanner(JsonObject request) {
		List<JsonObject> rows = cityEvents(Store.text(request, "cityNum"), Store.number(request, "userId"));
		JsonArray details = new JsonArray();
		for (int i = rows.size() - 1; i >= 0 && details.size() < 5; i--) {
			if (Store.text(rows.get(i), "eventFrontCoverUrl").length() > 0) {
				details.add(Store.view(rows.get(i), "ipartyId", "eventTitle", "eventFrontCoverUrl"));
			}
		}
		return ApiServer.ok(details);
	}

	/** Iparty/getIpartyAreaInfo: how many events the city has, and how many today, tomorrow, this week. */
	private JsonObject getIpartyAreaInfo(JsonObject request) {
		List<JsonObject> rows = cityEvents(Store.text(request, "cityNum"), Store.number(request, "userId"));
		int[] counts = new int[4];
		for (int i = 0; i < rows.size(); i++) {
			counts[0]++;
			for (int type = 1; type <= 3; type++) {
				if (happensIn(rows.get(i), range(type))) {
					counts[type]++;
				}
			}
		}
		JsonObject details = new JsonObject();
		details.addProperty("partyNum", counts[0]);
		details.addProperty("todayParty", counts[1]);
		details.addProperty("tomorrowParty", counts[2]);
		details.addProperty("weekParty", counts[3]);
		return ApiServer.ok(details);
	}

	/**
	 * Iparty/setOperatingForIparty: operatingType 1 praises the event, or takes the praise back;
	 * 0 marks the viewer interested. Details: the new count.
	 */
	private JsonObject setOperatingForIparty(JsonObject request) {
		int viewer = Store.number(request, "userId");
		JsonObject row = store.find("events", "ipartyId", Store.number(request, "ipartyId"));
		if (row == null) {
			return ApiServer.error("该Party不存在");
		}
		if (store.find("users", "userId", viewer) == null) {
			return ApiServer.error("请先登录");
		}
		if (Store.number(request, "operatingType") == 1) {
			boolean praised = toggle(row, "praiseUsers", viewer);
			row.addProperty("eventPraiseNumber", row.getAsJsonArray("praiseUsers").size());
			if (praised) {
				notice(store, Store.number(row, "userId"), viewer, NOTICE_PRAISE, "赞了你的Party：" + Store.text(row, "eventTitle"),
						Store.number(row, "ipartyId"), 0, Store.text(row, "eventFrontCoverUrl"));
			}
			return ApiServer.ok(row.get("eventPraiseNumber"));
		}
		if (!contains(row, "interestedUsers", viewer)) {
			toggle(row, "interestedUsers", viewer);
		}
		row.addProperty("eventInterestedPersons", row.getAsJsonArray("interestedUsers").size());
		return ApiServer.ok(row.get("eventInterestedPersons"));
	}

	/**
	 * Review/getComment: one page of the comments on a content (type, contentId), newest first.
	 */
	private JsonObject getComment(JsonObject request) {
		List<JsonObject> rows = commentsOn(Store.number(request, "type"), Store.number(request, "contentId"));
		return Store.page(rows, request, "commentId", new Store.Viewer() {
			@Override
			public JsonElement view(JsonObject row) {
				return commentView(row);
			}
		});
	}

	/**
	 * Review/setComment: stores the comment, counts it on the commented row and tells its owner.
	 * Details: [the new comment].
	 */
	private JsonObject setComment(JsonObject request) {
		int userId = Store.number(request, "userId");
		int type = Store.number(request, "type");
		int contentId = Store.number(request, "contentId");
		String message = Store.text(request, "commentMessage");
		JsonObject user = store.find("users", "userId", userId);
		if (user == null) {
			return ApiServer.error("请先登录");
		}
		if (message.trim().length() == 0) {
			return ApiServer.error("评论内容不能为空");
		}
		JsonObject target = commentTarget(type, contentId);
		if (target == null && type == 0) {
			return ApiServer.error("该Party不存在");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("type", type);
		comment.addProperty("contentId", contentId);
		comment.addProperty("userId", userId);
		comment.addProperty("commentMessage", message);
		comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		comment.addProperty("commentPlace", Store.text(request, "commentPlace"));
		comment.addProperty("commentLongitude", Store.decimal(request, "commentLongitude"));
		comment.addProperty("commentLatitude", Store.decimal(request, "commentLatitude"));
		store.insert("comments", "commentId", comment);
		if (target != null) {
			target.addProperty("eventNumberOfComments", commentsOn(type, contentId).size());
			// The notice opens the event (eventType 0) or the share (1) the photo belongs to.
			notice(store, Store.number(target, "userId"), userId, NOTICE_COMMENT, message,
					type == 4 ? Store.number(target, "ishareId") : contentId, type == 0 ? 0 : 1,
					Store.text(target, type == 0 ? "eventFrontCoverUrl" : "photoUrl"));
		}
		JsonArray details = new JsonArray();
		details.add(commentView(comment));
		return ApiServer.ok(details);
	}

	/**
	 * The row a comment counts on: the event (type 0), the share (2) or the photo (4); null when
	 * there is none.
	 */
	private JsonObject commentTarget(int type, int contentId) {
		if (type == 0) {
			return store.find("events", "ipartyId", contentId);
		} else if (type == 2) {
			return store.find("shares", "ishareId", contentId);
		} else if (type == 4) {
			return store.find("photos", "photoId", contentId);
		}
		return null;
	}

	/** The comments on one content, in the order they were posted. */
	public static List<JsonObject> commentsOn(Store store, int type, int contentId) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		List<JsonObject> rows = store.findAll("comments", "contentId", contentId);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "type") == type) {
				found.add(rows.get(i));
			}
		}
		return found;
	}

	private List<JsonObject> commentsOn(int type, int contentId) {
		return commentsOn(store, type, contentId);
	}

	/** A comment as CommentInfo reads it, with its writer's name, head and sex. */
	private JsonObject commentView(JsonObject row) {
		JsonObject view = Store.view(row, "commentId", "userId", "commentMessage", "commentTime", "commentPlace",
				"commentLongitude", "commentLatitude");
		JsonObject user = store.find("users", "userId", Store.number(row, "userId"));
		if (user != null) {
			view.add("userName", user.get("userName"));
			view.add("userHeadUrl", user.get("userHeadUrl"));
			view.add("userSex", user.get("userSex"));
		}
		return view;
	}

	/**
	 * Assistant/getParticipantArray: the buyers of the event's orders, each with the time the
	 * order was made (eventTime, "yyyy-MM-dd HH:mm:ss" as the list shows it relative to now), its
	 * money and its accomplish time ("" until the organizer scans it).
	 */
	private JsonObject getParticipantArray(JsonObject request) {
		List<JsonObject> orders = store.findAll("orders", "ipartyId", Store.number(request, "ipartyId"));
		JsonArray details = new JsonArray();
		for (int i = 0; i < orders.size(); i++) {
			JsonObject order = orders.get(i);
			JsonObject user = store.find("users", "userId", Store.number(order, "buyerId"));
			if (user == null) {
				continue;
			}
			JsonObject participant = Store.commonUser(user);
			long made = seconds(order, "orderGenerateTime");
			participant.addProperty("eventTime", made > 0
					? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(made * 1000L)) : "");
			participant.addProperty("orderMoney", Store.decimal(order, "orderMoney"));
			participant.addProperty("orderAccomplishTime", Store.text(order, "orderAccomplishTime"));
			details.add(participant);
		}
		return ApiServer.ok(details);
	}

	/**
	 * An event as IpartyInfo reads it: the row without the server-only fields, nested objects
	 * with only their declared keys, the publisher's current name, head, sex, age, state and city,
	 * the days until it starts, and the viewer's flags (eventIsPraise 1 when praised;
	 * eventIsInterested and eventIsJoin -1 when set, as IpartyInfo reads them).
	 */
	public static JsonObject eventView(Store store, JsonObject row, int viewerId) {
		JsonObject view = row.deepCopy();
		view.remove("praiseUsers");
		view.remove("interestedUsers");
		JsonObject owner = store.find("users", "userId", Store.number(row, "userId"));
		if (owner != null) {
			JsonObject user = Store.commonUser(owner);
			for (String key : user.keySet()) {
				view.add(key, user.get(key));
			}
		}
		view.add("eventTime", keep(row.get("eventTime"), TIME_KEYS));
		view.add("eventCombo", keep(row.get("eventCombo"), COMBO_KEYS));
		view.add("eventFreeCombo", keep(row.get("eventFreeCombo"), FREE_COMBO_KEYS));
		long start = firstStart(row);
		long now = System.currentTimeMillis() / 1000L;
		view.addProperty("eventDaysRemaining", start > now ? (int) ((start - now + 86399) / 86400) : 0);
		view.addProperty("eventIsPraise", contains(row, "praiseUsers", viewerId) ? 1 : 0);
		view.addProperty("eventIsInterested", contains(row, "interestedUsers", viewerId) ? -1 : 0);
		view.addProperty("eventIsJoin", joined(store, viewerId, Store.number(row, "ipartyId")) ? -1 : 0);
		return view;
	}

	/** Objects (or each object of an array) cut down to the given keys; null stays null. */
	private static JsonElement keep(JsonElement element, String[] keys) {
		if (element == null || element.isJsonNull()) {
			return null;
		}
		if (element.isJsonArray()) {
			JsonArray kept = new JsonArray();
			for (int i = 0; i < element.getAsJsonArray().size(); i++) {
				kept.add(keep(element.getAsJsonArray().get(i), keys));
			}
			return kept;
		}
		return element.isJsonObject() ? Store.view(element.getAsJsonObject(), keys) : element;
	}

	/** Who may see an event: purview 0 (public) and 3 (password) anyone, 1 friends, 2 invitees. */
	private boolean visibleTo(JsonObject row, int viewer) {
		int owner = Store.number(row, "userId");
		int purview = Store.number(row, "eventPurview");
		if (owner == viewer || purview == 0 || purview == 3) {
			return true;
		}
		if (purview == 1) {
			return follows(viewer, owner) && follows(owner, viewer);
		}
		return contains(row, "eventInviteUser", viewer);
	}

	private boolean follows(int from, int to) {
		List<JsonObject> rows = store.findAll("follows", "fromUserId", from);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "toUserId") == to && !Store.text(rows.get(i), "blacklist").equals("true")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasJoined(int userId, int ipartyId) {
		return joined(store, userId, ipartyId);
	}

	private static boolean joined(Store store, int userId, int ipartyId) {
		List<JsonObject> orders = store.findAll("orders", "buyerId", userId);
		for (int i = 0; i < orders.size(); i++) {
			if (Store.number(orders.get(i), "ipartyId") == ipartyId) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(JsonObject row, String field, int id) {
		if (!row.has(field) || !row.get(field).isJsonArray()) {
			return false;
		}
		JsonArray ids = row.getAsJsonArray(field);
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i).getAsInt() == id) {
				return true;
			}
		}
		return false;
	}

	/** Adds the id to the row's id list, or removes it if there; true when it was added. */
	private static boolean toggle(JsonObject row, String field, int id) {
		if (!row.has(field) || !row.get(field).isJsonArray()) {
			row.add(field, new JsonArray());
		}
		JsonArray ids = row.getAsJsonArray(field);
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i).getAsInt() == id) {
				ids.remove(i);
				return false;
			}
		}
		ids.add(id);
		return true;
	}

	/** Records a notice for the receiver (not for one's own doing): Prompt lists them. */
	static void notice(Store store, int receiverId, int senderId, int messageType, String content, int eventId,
			int eventType, String photoUrl) {
		if (receiverId == senderId || receiverId <= 0) {
			return;
		}
		JsonObject sender = store.find("users", "userId", senderId);
		JsonObject notice = new JsonObject();
		notice.addProperty("userId", receiverId);
		notice.addProperty("messageType", messageType);
		notice.addProperty("fromUserId", senderId);
		notice.addProperty("userName", Store.text(sender, "userName"));
		notice.addProperty("userHeadUrl", Store.text(sender, "userHeadUrl"));
		notice.addProperty("messageContent", content);
		notice.addProperty("messageTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		notice.addProperty("relationship", 0);
		notice.addProperty("eventPhotoUrl", photoUrl);
		notice.addProperty("eventId", eventId);
		notice.addProperty("eventType", eventType);
		notice.addProperty("noticeType", messageType);
		notice.addProperty("read", false);
		store.insert("notices", "noticeId", notice);
	}

	/** The events the viewer may see in the city named by its area code, oldest first. */
	private List<JsonObject> cityEvents(String cityNum, int viewer) {
		List<String> names = cityNames(cityNum);
		List<JsonObject> found = new ArrayList<JsonObject>();
		List<JsonObject> events = store.table("events");
		for (int i = 0; i < events.size(); i++) {
			JsonObject row = events.get(i);
			String place = Store.text(row, "eventAddress");
			if (place.length() == 0) {
				place = Store.text(row, "publishedLocation");
			}
			for (int j = 0; j < names.size(); j++) {
				if (place.contains(names.get(j)) && visibleTo(row, viewer)) {
					found.add(row);
					break;
				}
			}
		}
		return found;
	}

	/** The names of the cities that use this area code. */
	static List<String> cityNames(String cityNum) {
		List<String> names = new ArrayList<String>();
		String[] cities = CITIES.split(",");
		for (int i = 0; i < cities.length; i++) {
			String[] pair = cities[i].split(":");
			if (pair[1].equals(cityNum)) {
				names.add(pair[0]);
			}
		}
		return names;
	}

	/**
	 * The time span, in epoch seconds [from, to), of type 1 today, 2 tomorrow, 3 this week
	 * (Monday to Sunday).
	 */
	private static long[] range(int type) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		if (type == 2) {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		long from = day.getTimeInMillis() / 1000L;
		if (type == 3) {
			int sinceMonday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			day.add(Calendar.DAY_OF_MONTH, -sinceMonday);
			from = day.getTimeInMillis() / 1000L;
			day.add(Calendar.DAY_OF_MONTH, 7);
		} else {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return new long[] { from, day.getTimeInMillis() / 1000L };
	}

	/**
	 * Whether one of the event's times falls in the span. A time with weekdays (0 Monday .. 6
	 * Sunday) repeats on those days between its start and end days.
	 */
	private static boolean happensIn(JsonObject row, long[] span) {
		if (!row.has("eventTime") || !row.get("eventTime").isJsonArray()) {
			return false;
		}
		JsonArray times = row.getAsJsonArray("eventTime");
		for (int i = 0; i < times.size(); i++) {
			if (!times.get(i).isJsonObject()) {
				continue;
			}
			JsonObject time = times.get(i).getAsJsonObject();
			long start = seconds(time, "startTime");
			long end = Math.max(start, seconds(time, "endTime"));
			if (start <= 0 || start >= span[1] || end < span[0]) {
				continue;
			}
			JsonArray week = time.has("week") && time.get("week").isJsonArray() ? time.getAsJsonArray("week") : null;
			if (week == null || week.size() == 0) {
				return true;
			}
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(Math.max(start, span[0]) * 1000L);
			while (day.getTimeInMillis() / 1000L < Math.min(span[1], end + 1)) {
				int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
				for (int j = 0; j < week.size(); j++) {
					if (week.get(j).getAsInt() == weekday) {
						return true;
					}
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return false;
	}

	/** The earliest start time of the event, in epoch seconds; 0 when it has none. */
	private static long firstStart(JsonObject row) {
		long first = 0;
		if (row.has("eventTime") && row.get("eventTime").isJsonArray()) {
			JsonArray times = row.getAsJsonArray("eventTime");
			for (int i = 0; i < times.size(); i++) {
				if (times.get(i).isJsonObject()) {
					long start = seconds(times.get(i).getAsJsonObject(), "startTime");
					if (start > 0 && (first == 0 || start < first)) {
						first = start;
					}
				}
			}
		}
		return first;
	}

	private static long seconds(JsonObject time, String key) {
		try {
			return Long.parseLong(Store.text(time, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
