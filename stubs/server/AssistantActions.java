package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The replacement server's Assistant and orders: the dashboard (Assistant/getAssistant), the
 * organizer's parties (getPartyArray), the orders (getOrderArray, getOrderById), free applications
 * (getFreeApplyArray, processFreeApply), refunds (setApplyForRefund) and appraisals
 * (setAppraisalForOrder). Assistant/scanOrder is FriendActions', getParticipantArray EventActions'.
 *
 * It works on the shared tables: "events" (ipartyId; userId = the organizer), "orders" (orderId;
 * userId and organizerId = the organizer, buyerId = the participant; orderMoney the total paid,
 * comboMoney the unit price), "freeOrders" (applyId; organizerId) and "accounts" (MoneyActions).
 *
 * Order statuses: 0/7 unpaid, 1 paid, 2 to attend, 3 attended, 4 refund under way, 5 refunded,
 * 6 accomplished (the organizer scanned it). A free application: applyState 0 pending, 1 passed
 * (it then has an order: server-only orderId), 2 rejected.
 *
 * Appraisals live on the order: the participant's of the organizer in userAppraisalGrade/Content,
 * the organizer's of the participant in organizerAppraisalGrade/Content; appraisalState has bit 1
 * when the participant has appraised and bit 2 when the organizer has. Grades: 0 good, 1 middle,
 * 2 bad. A credit rating is the sum of the grades received in that role (good +1, middle 0, bad
 * -1); an organizer's rating is also written to their events (organizersCreditRating).
 *
 * Own table: "refunds" (refundId): orderId, orderNumber, userId, refundReason, refundExplanation,
 * refundMoney (what was returned: the order's orderMoney), askedMoney (what the app sent), time.
 */
public class AssistantActions {
	/** The party fields (CommonIpartyInfo) that the lists show. */
	private static final String[] PARTY_KEYS = { "ipartyId", "userId", "publishedNumber", "publishedTime",
			"publishedLocation", "eventTitle", "eventTime", "eventProgressRate", "eventAddress", "eventModel",
			"eventStatus", "eventFrontCoverUrl" };
	/** The order's own fields (AssistantPartyInfo, OrderInfo). */
	private static final String[] ORDER_KEYS = { "joinTime", "orderId", "orderStatus", "orderNumber",
			"orderGenerateTime", "orderMoney", "orderName", "orderContent", "organizerId", "qrCode", "captcha",
			"organizerFullName", "organizerNickName", "userFullName", "userNickName", "organizerPhone", "userPhone",
			"comboPhotoUrl", "comboMoney", "comboIntroduce", "orderAccomplishTime", "notifyUrl", "type",
			"appraisalState", "userAppraisalContent", "userAppraisalGrade", "organizerAppraisalGrade",
			"organizerAppraisalContent", "userAppraisalArray", "organizerAppraisalArray" };
	/** FreeOrderInfo's fields. */
	private static final String[] APPLY_KEYS = { "applyId", "applyNumber", "ipartyId", "applyState", "userId",
			"userName", "userSex", "userHeadUrl", "userState", "userAge", "userCity", "eventTime", "eventTitle",
			"eventFreeComboSurplusNumber", "applyPhotoUrl", "applyMessage" };
	private static final String[] TIME_KEYS = { "startTime", "endTime", "week" };

	/** appraisalState bits. */
	private static final int BY_PARTICIPANT = 1;
	private static final int BY_ORGANIZER = 2;

	private final Store store;

	public AssistantActions(ApiServer server) {
		this.store = server.store;
		server.register("Assistant/getAssistant", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getAssistant(request);
			}
		});
		server.register("Assistant/getPartyArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getPartyArray(request);
			}
		});
		server.register("Assistant/getOrderArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getOrderArray(request);
			}
		});
		server.register("Assistant/getOrderById", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getOrderById(request);
			}
		});
		server.register("Assistant/getFreeApplyArray", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getFreeApplyArray(request);
			}
		});
		server.register("Assistant/processFreeApply", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return processFreeApply(request);
			}
		});
		server.register("Assistant/setApplyForRefund", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setApplyForRefund(request);
			}
		});
		server.register("Assistant/setAppraisalForOrder", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setAppraisalForOrder(request);
			}
		});
	}

	// ---------------------------------------------------------------- dashboard and lists

	/**
	 * {userId} → AssistantInfo: as organizer, the parties being published and the finished ones;
	 * as participant, the orders to attend and the ones to appraise; and both credit ratings.
	 */
	private JsonObject getAssistant(JsonObject request) {
		int userId = Store.number(request, "userId");
		if (store.find("users", "userId", userId) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject details = new JsonObject();
		details.addProperty("releaseNumber", parties(userId, 1).size());
		details.addProperty("finishNumber", parties(userId, 2).size());
		details.addProperty("participateNumber", orders(userId, 0, 0).size());
		details.addProperty("evaluatedNumber", orders(userId, 1, 0).size());
		details.addProperty("organizersCreditRating", rating(userId, true));
		details.addProperty("participantsCreditRating", rating(userId, false));
		return ApiServer.ok(details);
	}

	/**
	 * {partyType, userId} → AssistantPartyInfo[]: the user's own parties, newest first; partyType 0
	 * all, 1 being published, 2 finished. joinTime is the party's first start.
	 */
	private JsonObject getPartyArray(JsonObject request) {
		List<JsonObject> rows = parties(Store.number(request, "userId"), Store.number(request, "partyType"));
		JsonArray details = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject party = partyView(rows.get(i));
			long start = firstStart(rows.get(i));
			party.addProperty("joinTime", start > 0 ? String.valueOf(start) : "");
			details.add(party);
		}
		return ApiServer.ok(details);
	}

	/**
	 * {orderType, userType, userId} → OrderInfo[], newest first: userType 0 the orders the user
	 * bought, 1 the orders of the user's parties; orderType 0 to attend, 1 to appraise, 2 all.
	 */
	private JsonObject getOrderArray(JsonObject request) {
		List<JsonObject> rows = orders(Store.number(request, "userId"), Store.number(request, "orderType"),
				Store.number(request, "userType"));
		JsonArray details = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			details.add(orderView(rows.get(i)));
		}
		return ApiServer.ok(details);
	}

	/** {orderId} → OrderInfo. */
	private JsonObject getOrderById(JsonObject request) {
		JsonObject order = store.find("orders", "orderId", Store.number(request, "orderId"));
		if (order == null) {
			return ApiServer.error("订单不存在");
		}
		return ApiServer.ok(orderView(order));
	}

	/** The user's events of the party type: 0 all, 1 being published, 2 finished. */
	private List<JsonObject> parties(int userId, int partyType) {
		List<JsonObject> mine = store.findAll("events", "userId", userId);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int i = 0; i < mine.size(); i++) {
			boolean finished = finished(mine.get(i));
			if (partyType == 0 || (partyType == 1 && !finished) || (partyType == 2 && finished)) {
				found.add(mine.get(i));
			}
		}
		return found;
	}

	/**
	 * A party is finished once it succeeded or failed (eventStatus 1, 2) or all its times have
	 * ended.
	 */
	private static boolean finished(JsonObject event) {
		int status = Store.number(event, "eventStatus");
		if (status == 1 || status == 2) {
			return true;
		}
		long lastEnd = 0;
		JsonArray times = array(event, "eventTime");
		for (int i = 0; i < times.size(); i++) {
			if (times.get(i).isJsonObject()) {
				lastEnd = Math.max(lastEnd, seconds(times.get(i).getAsJsonObject(), "endTime"));
			}
		}
		return lastEnd > 0 && lastEnd < System.currentTimeMillis() / 1000L;
	}

	/**
	 * The orders of one side (userType 0 bought by the user, 1 of the user's parties), in the
	 * order they were made: orderType 0 paid and not yet used (1, 2), 1 used (3, 6) and not yet
	 * appraised by that side, 2 all.
	 */
	private List<JsonObject> orders(int userId, int orderType, int userType) {
		List<JsonObject> rows = store.table("orders");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int i = 0; i < rows.size(); i++) {
			JsonObject order = rows.get(i);
			int owner = userType == 1 ? organizerOf(order) : Store.number(order, "buyerId");
			int status = Store.number(order, "orderStatus");
			int side = userType == 1 ? BY_ORGANIZER : BY_PARTICIPANT;
			boolean wanted = orderType == 2
					|| (orderType == 0 && (status == 1 || status == 2))
					|| (orderType == 1 && used(status) && (Store.number(order, "appraisalState") & side) == 0);
			if (owner == userId && wanted) {
				found.add(order);
			}
		}
		return found;
	}

	private static boolean used(int status) {
		return status == 3 || status == 6;
	}

	private static int organizerOf(JsonObject order) {
		int organizer = Store.number(order, "organizerId");
		return organizer > 0 ? organizer : Store.number(order, "userId");
	}

	/**
	 * The user's credit rating as organizer (the participants' appraisals of their orders) or as
	 * participant (the organizers' appraisals): good +1, middle 0, bad -1.
	 */
	private int rating(int userId, boolean asOrganizer) {
		List<JsonObject> rows = store.table("orders");
		int rating = 0;
		for (int i = 0; i < rows.size(); i++) {
			JsonObject order = rows.get(i);
			int appraised = Store.number(order, "appraisalState");
			if (asOrganizer && organizerOf(order) == userId && (appraised & BY_PARTICIPANT) != 0) {
				rating += 1 - Store.number(order, "userAppraisalGrade");
			} else if (!asOrganizer && Store.number(order, "buyerId") == userId && (appraised & BY_ORGANIZER) != 0) {
				rating += 1 - Store.number(order, "organizerAppraisalGrade");
			}
		}
		return rating;
	}

	/** A party as CommonIpartyInfo reads it. */
	private static JsonObject partyView(JsonObject event) {
		JsonObject view = Store.view(event, PARTY_KEYS);
		view.add("eventTime", times(array(event, "eventTime")));
		return view;
	}

	/** An order as OrderInfo reads it, with its party's current state. */
	private JsonObject orderView(JsonObject order) {
		JsonObject view = Store.view(order, PARTY_KEYS);
		JsonObject own = Store.view(order, ORDER_KEYS);
		for (String key : own.keySet()) {
			view.add(key, own.get(key));
		}
		view.add("eventTime", times(array(order, "eventTime")));
		JsonObject event = event(Store.number(order, "ipartyId"));
		if (event != null) {
			view.addProperty("eventStatus", Store.number(event, "eventStatus"));
			view.addProperty("eventProgressRate", Store.decimal(event, "eventProgressRate"));
		}
		return view;
	}

	// ---------------------------------------------------------------- free applications

	/**
	 * {userId} → FreeOrderInfo[]: the applications for the user's free combos, newest first, each
	 * with the places left now.
	 */
	private JsonObject getFreeApplyArray(JsonObject request) {
		List<JsonObject> rows = store.findAll("freeOrders", "organizerId", Store.number(request, "userId"));
		JsonArray details = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject apply = Store.view(rows.get(i), APPLY_KEYS);
			JsonObject free = freeCombo(event(Store.number(rows.get(i), "ipartyId")));
			if (free != null) {
				apply.addProperty("eventFreeComboSurplusNumber",
						Math.max(0, Store.number(free, "maxNum") - Store.number(free, "attendNum")));
			}
			details.add(apply);
		}
		return ApiServer.ok(details);
	}

	/**
	 * {applyId, operating, userId}: the organizer passes (1) or rejects (0) a pending application.
	 * A passed one takes a free place and becomes the applicant's order (paid, with its captcha).
	 * The applicant is told either way.
	 */
	private JsonObject processFreeApply(JsonObject request) {
		JsonObject apply = store.find("freeOrders", "applyId", Store.number(request, "applyId"));
		if (apply == null) {
			return ApiServer.error("申请不存在");
		}
		int userId = Store.number(request, "userId");
		if (Store.number(apply, "organizerId") != userId) {
			return ApiServer.error("只有发起人可以处理该申请");
		}
		if (Store.number(apply, "applyState") != 0) {
			return ApiServer.error("该申请已处理");
		}
		JsonObject event = event(Store.number(apply, "ipartyId"));
		String title = Store.text(apply, "eventTitle");
		if (Store.number(request, "operating") != 1) {
			apply.addProperty("applyState", 2);
			EventActions.notice(store, Store.number(apply, "userId"), userId, 1, "你对Party《" + title
					+ "》的免费申请未通过", Store.number(apply, "ipartyId"), 0, Store.text(event, "eventFrontCoverUrl"));
			return ApiServer.ok(new JsonObject());
		}
		JsonObject free = freeCombo(event);
		if (free == null) {
			return ApiServer.error("该Party没有免费名额");
		}
		if (Store.number(free, "attendNum") >= Store.number(free, "maxNum")) {
			return ApiServer.error("名额已满");
		}
		JsonObject applicant = store.find("users", "userId", Store.number(apply, "userId"));
		if (applicant == null) {
			return ApiServer.error("申请人不存在");
		}
		free.addProperty("attendNum", Store.number(free, "attendNum") + 1);
		event.addProperty("eventCurrentPeople", Store.number(event, "eventCurrentPeople") + 1);
		apply.addProperty("applyState", 1);
		JsonObject order = freeOrder(apply, applicant, event, free);
		apply.addProperty("orderId", Store.number(order, "orderId"));
		EventActions.notice(store, Store.number(apply, "userId"), userId, 1, "你对Party《" + title
				+ "》的免费申请已通过，验证码：" + Store.text(order, "captcha"), Store.number(apply, "ipartyId"), 0,
				Store.text(event, "eventFrontCoverUrl"));
		return ApiServer.ok(new JsonObject());
	}

	/** The applicant's order for a passed application: the free combo, one place, nothing to pay. */
	private JsonObject freeOrder(JsonObject apply, JsonObject applicant, JsonObject event, JsonObject free) {
		JsonObject order = MoneyActions.newOrder(store, event, free, applicant, apply, Store.text(apply, "applyMessage"),
				Store.text(apply, "applyPhotoUrl"), 1, 0f, (float) Store.decimal(free, "money"));
		order.addProperty("applyId", Store.number(apply, "applyId"));
		order = store.insert("orders", "orderId", order);
		order.addProperty("orderNumber", MoneyActions.orderNumber("F", Store.number(order, "orderId")));
		return order;
	}

	// ---------------------------------------------------------------- refund

	/**
	 * {orderId, orderNumber, userId, refundReason, refundMoney, refundExplanation}: the buyer of a
	 * paid, unused order of a party that has not succeeded gets what the order cost (orderMoney)
	 * back on the balance; the order is refunded (5) and its places are freed. details: ApplyInfo
	 * {applyId = the refund's id, applyNumber = the order's id}.
	 */
	private JsonObject setApplyForRefund(JsonObject request) {
		JsonObject order = store.find("orders", "orderId", Store.number(request, "orderId"));
		String number = Store.text(request, "orderNumber");
		if (order == null || (number.length() > 0 && !number.equals(Store.text(order, "orderNumber")))) {
			return ApiServer.error("订单不存在");
		}
		int buyer = Store.number(order, "buyerId");
		if (buyer != Store.number(request, "userId")) {
			return ApiServer.error("只能为自己的订单申请退款");
		}
		int status = Store.number(order, "orderStatus");
		if (status == 0 || status == 7) {
			return ApiServer.error("订单未付款");
		}
		if (status == 4 || status == 5) {
			return ApiServer.error("订单已退款");
		}
		if (used(status)) {
			return ApiServer.error("订单已使用，不能退款");
		}
		JsonObject event = event(Store.number(order, "ipartyId"));
		if (event != null && Store.number(event, "eventStatus") == 1) {
			return ApiServer.error("Party已成功举办，不能退款");
		}
		BigDecimal money = amount(Store.text(order, "orderMoney"));
		JsonObject account = MoneyActions.account(store, buyer);
		account.addProperty("accountBalance", amount(Store.text(account, "accountBalance")).add(money).toPlainString());
		order.addProperty("orderStatus", 5);
		freePlaces(order, event, money);

		JsonObject refund = new JsonObject();
		refund.addProperty("orderId", Store.number(order, "orderId"));
		refund.addProperty("orderNumber", Store.text(order, "orderNumber"));
		refund.addProperty("userId", buyer);
		refund.addProperty("refundReason", Store.text(request, "refundReason"));
		refund.addProperty("refundExplanation", Store.text(request, "refundExplanation"));
		refund.addProperty("refundMoney", money.toPlainString());
		refund.addProperty("askedMoney", Store.text(request, "refundMoney"));
		refund.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000L));
		refund = store.insert("refunds", "refundId", refund);
		JsonObject details = new JsonObject();
		details.addProperty("applyId", Store.number(refund, "refundId"));
		details.addProperty("applyNumber", Store.number(order, "orderId"));
		return ApiServer.ok(details);
	}

	/** Gives a refunded order's places back to its combo and takes it off the party's figures. */
	private void freePlaces(JsonObject order, JsonObject event, BigDecimal money) {
		if (event == null) {
			return;
		}
		int places = Math.max(1, Store.number(order, "joinNumber"));
		int comboId = Store.number(order, "comboId");
		JsonObject combo = null;
		JsonArray combos = array(event, "eventCombo");
		for (int i = 0; i < combos.size(); i++) {
			if (combos.get(i).isJsonObject() && Store.number(combos.get(i).getAsJsonObject(), "comboId") == comboId) {
				combo = combos.get(i).getAsJsonObject();
			}
		}
		JsonObject free = freeCombo(event);
		if (combo == null && free != null && Store.number(free, "comboId") == comboId) {
			combo = free;
		}
		if (combo != null) {
			combo.addProperty("attendNum", Math.max(0, Store.number(combo, "attendNum") - places));
		}
		event.addProperty("eventCurrentPeople", Math.max(0, Store.number(event, "eventCurrentPeople") - places));
		BigDecimal raised = amount(Store.text(event, "eventCurrentMoney")).subtract(money);
		event.addProperty("eventCurrentMoney", raised.signum() < 0 ? 0f : raised.floatValue());
	}

	// ---------------------------------------------------------------- appraisal

	/**
	 * {orderId, userId, isIncognito, isExplanation, appraisalContent, appraisalGrade}: after the
	 * party (order 3 or 6), its buyer appraises the organizer, or the organizer the buyer, once
	 * each; a bad grade needs a comment. The appraised side's rating changes. details: ApplyInfo
	 * {applyId = the order's id, applyNumber = the grade}.
	 */
	private JsonObject setAppraisalForOrder(JsonObject request) {
		JsonObject order = store.find("orders", "orderId", Store.number(request, "orderId"));
		if (order == null) {
			return ApiServer.error("订单不存在");
		}
		int userId = Store.number(request, "userId");
		int side;
		if (userId == Store.number(order, "buyerId")) {
			side = BY_PARTICIPANT;
		} else if (userId == organizerOf(order)) {
			side = BY_ORGANIZER;
		} else {
			return ApiServer.error("无权评价该订单");
		}
		if (!used(Store.number(order, "orderStatus"))) {
			return ApiServer.error("参加Party后才能评价");
		}
		int state = Store.number(order, "appraisalState");
		if ((state & side) != 0) {
			return ApiServer.error("你已评价过该订单");
		}
		int grade = Store.number(request, "appraisalGrade");
		if (grade < 0 || grade > 2) {
			return ApiServer.error("评价等级无效");
		}
		String content = Store.text(request, "appraisalContent");
		if (grade == 2 && content.trim().length() == 0) {
			return ApiServer.error("差评是需要填写详细的评价内容的哦！");
		}
		String prefix = side == BY_PARTICIPANT ? "user" : "organizer";
		order.addProperty(prefix + "AppraisalGrade", grade);
		order.addProperty(prefix + "AppraisalContent", content);
		order.addProperty("appraisalState", state | side);
		order.addProperty(prefix + "AppraisalIncognito", Store.number(request, "isIncognito"));
		if (side == BY_PARTICIPANT) {
			int organizer = organizerOf(order);
			int rating = rating(organizer, true);
			List<JsonObject> events = store.findAll("events", "userId", organizer);
			for (int i = 0; i < events.size(); i++) {
				events.get(i).addProperty("organizersCreditRating", rating);
			}
		}
		JsonObject details = new JsonObject();
		details.addProperty("applyId", Store.number(order, "orderId"));
		details.addProperty("applyNumber", grade);
		return ApiServer.ok(details);
	}

	// ---------------------------------------------------------------- helpers

	private JsonObject event(int ipartyId) {
		JsonObject event = store.find("events", "ipartyId", ipartyId);
		return event != null ? event : store.find("events", "eventId", ipartyId);
	}

	private static JsonObject freeCombo(JsonObject event) {
		return event != null && event.has("eventFreeCombo") && event.get("eventFreeCombo").isJsonObject()
				? event.getAsJsonObject("eventFreeCombo") : null;
	}

	/** The earliest start time of the party, in epoch seconds; 0 when it has none. */
	private static long firstStart(JsonObject event) {
		List<Long> starts = new ArrayList<Long>();
		JsonArray times = array(event, "eventTime");
		for (int i = 0; i < times.size(); i++) {
			if (times.get(i).isJsonObject() && seconds(times.get(i).getAsJsonObject(), "startTime") > 0) {
				starts.add(seconds(times.get(i).getAsJsonObject(), "startTime"));
			}
		}
		return starts.isEmpty() ? 0 : Collections.min(starts);
	}

	private static long seconds(JsonObject time, String key) {
		try {
			return Long.parseLong(Store.text(time, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Times with TimeInfo's keys only. */
	private static JsonArray times(JsonArray given) {
		JsonArray times = new JsonArray();
		for (int i = 0; i < given.size(); i++) {
			if (given.get(i).isJsonObject()) {
				times.add(Store.view(given.get(i).getAsJsonObject(), TIME_KEYS));
			}
		}
		return times;
	}

	private static JsonArray array(JsonObject object, String key) {
		JsonElement value = object == null ? null : object.get(key);
		return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
	}

	private static BigDecimal amount(String text) {
		try {
			return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
}
