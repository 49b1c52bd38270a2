package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The replacement server's Money: Iparty/joinIparty and Account (balance, recharge, checkout,
 * payment password).
 *
 * Tables:
 * - "accounts"  (accountId): userId, accountBalance (a numeric String, starts at "0.00"),
 *   accountPaymentPassword (encoded; "" = not set), bankCardArray, idNumber, passwordProtection,
 *   passwordProtectionAnswer. A user's row is made the first time it is needed.
 * - "recharges" (orderId): the CommonOrderInfo fields of a top-up; server-only: paid (set only
 *   by the payment service's notice, Account/payNotify), credited.
 * - "orders"    (orderId): OrderInfo fields of a paid join; server-only: buyerId, comboId,
 *   joinNumber, joinWay, joinPhoto.
 * - "freeOrders" (applyId): FreeOrderInfo fields of a free application (applyState 0 = pending);
 *   server-only: organizerId, comboId, joinName, joinPhone, joinWay, joinTime.
 * - "withdrawals" (withdrawId): userId, bank, money, time, state (0 = to be paid out).
 * - "notices": a row for the organizer when someone pays to join (messageType 1, iParty提醒),
 *   through EventActions.notice.
 *
 * Passwords arrive encoded by the app and are compared in that form; the encoding of "" means
 * "no password" (Account/setPaymentPassword: verify only).
 */
public class MoneyActions {
	/** The app's encoding (MD5, lower-case hex) of the empty password. */
	private static final String EMPTY_PASSWORD = md5("");

	private final Store store;
	private final ApiServer server;
	private static final SecureRandom RANDOM = new SecureRandom();

	public MoneyActions(ApiServer server) {
		this.store = server.store;
		this.server = server;
		server.register("Iparty/joinIparty", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return joinIparty(request);
			}
		});
		server.register("Account/getAccountInfo", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getAccountInfo(request);
			}
		});
		server.register("Account/getOrderNumber", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getOrderNumber(request);
			}
		});
		server.register("Account/payNotify", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return payNotify(request);
			}
		});
		server.register("Account/checkOrder", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return checkOrder(request);
			}
		});
		server.register("Account/checkout", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return checkout(request);
			}
		});
		server.register("Account/setAccountInfo", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setAccountInfo(request);
			}
		});
		server.register("Account/setPaymentPassword", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setPaymentPassword(request);
			}
		});
		server.register("Account/resetPaymentPassword", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return resetPaymentPassword(request);
			}
		});
		server.register("Account/getPasswordProtection", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getPasswordProtection(request);
			}
		});
	}

	/** The user's account row, made (balance 0, no payment password) the first time. */
	public static JsonObject account(Store store, int userId) {
		JsonObject account = store.find("accounts", "userId", userId);
		if (account == null) {
			account = new JsonObject();
			account.addProperty("userId", userId);
			account.addProperty("accountBalance", "0.00");
			account.addProperty("accountPaymentPassword", "");
			account.add("bankCardArray", new JsonArray());
			account.addProperty("idNumber", "");
			account.addProperty("passwordProtection", "");
			account.addProperty("passwordProtectionAnswer", "");
			account = store.insert("accounts", "accountId", account);
		}
		return account;
	}

	private JsonObject user(JsonObject request) {
		return store.find("users", "userId", Store.number(request, "userId"));
	}

	// ---------------------------------------------------------------- Iparty/joinIparty

	/**
	 * {userId, ipartyId, comboId, joinNumber, joinWay, money, joinName, joinPhone, joinMessage,
	 * joinTime, joinPhoto}. The free combo's id with no money files a pending application for the
	 * organizer; a paid combo's id takes the combo price times the number from the balance and
	 * makes a paid order with its captcha. details: [the new applyId or orderId].
	 */
	private JsonObject joinIparty(JsonObject request) {
		JsonObject user = user(request);
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject event = event(Store.number(request, "ipartyId"));
		if (event == null) {
			return ApiServer.error("该Party不存在");
		}
		if (Store.number(event, "userId") == Store.number(user, "userId")) {
			return ApiServer.error("不能参加自己发起的Party");
		}
		int comboId = Store.number(request, "comboId");
		JsonObject free = event.has("eventFreeCombo") && event.get("eventFreeCombo").isJsonObject()
				? event.getAsJsonObject("eventFreeCombo") : null;
		if (free != null && Store.number(free, "comboId") == comboId && Store.decimal(request, "money") == 0) {
			return applyForFree(request, user, event, free);
		}
		JsonObject combo = null;
		if (event.has("eventCombo") && event.get("eventCombo").isJsonArray()) {
			JsonArray combos = event.getAsJsonArray("eventCombo");
			for (int i = 0; i < combos.size(); i++) {
				if (combos.get(i).isJsonObject() && Store.number(combos.get(i).getAsJsonObject(), "comboId") == comboId) {
					combo = combos.get(i).getAsJsonObject();
				}
			}
		}
		if (combo == null) {
			return ApiServer.error("该套餐不存在");
		}
		if (Store.number(event, "eventStatus") != 0) {
			return ApiServer.error("该Party现在不能参加");
		}
		return joinPaid(request, user, event, combo);
	}

	private JsonObject event(int ipartyId) {
		JsonObject event = store.find("events", "ipartyId", ipartyId);
		return event != null ? event : store.find("events", "eventId", ipartyId);
	}

	private JsonObject applyForFree(JsonObject request, JsonObject user, JsonObject event, JsonObject free) {
		int userId = Store.number(user, "userId");
		int ipartyId = Store.number(event, "ipartyId");
		List<JsonObject> applies = store.findAll("freeOrders", "ipartyId", ipartyId);
		for (int i = 0; i < applies.size(); i++) {
			int state = Store.number(applies.get(i), "applyState");
			// pending (0) or accepted (1)
			if (Store.number(applies.get(i), "userId") == userId && (state == 0 || state == 1)) {
				return ApiServer.error("你已申请过该Party");
			}
		}
		int left = Store.number(free, "maxNum") - Store.number(free, "attendNum");
		if (left <= 0) {
			return ApiServer.error("名额已满");
		}
		if (Store.number(free, "needPhoto") == 1 && Store.text(request, "joinPhoto").length() == 0) {
			return ApiServer.error("请拍照申请！");
		}
		JsonObject apply = new JsonObject();
		apply.addProperty("applyNumber", String.valueOf(applies.size() + 1));
		apply.addProperty("ipartyId", ipartyId);
		apply.addProperty("applyState", 0);
		apply.addProperty("userId", userId);
		apply.addProperty("userName", Store.text(user, "userName"));
		apply.addProperty("userSex", Store.number(user, "userSex"));
		apply.addProperty("userHeadUrl", Store.text(user, "userHeadUrl"));
		apply.addProperty("userState", Store.text(user, "userState"));
		apply.addProperty("userAge", Store.number(user, "userAge"));
		apply.addProperty("userCity", Store.text(user, "userCity"));
		apply.addProperty("eventTime", Store.text(request, "joinTime"));
		apply.addProperty("eventTitle", Store.text(event, "eventTitle"));
		apply.addProperty("eventFreeComboSurplusNumber", left);
		apply.addProperty("applyPhotoUrl", Store.text(request, "joinPhoto"));
		apply.addProperty("applyMessage", Store.text(request, "joinMessage"));
		apply.addProperty("organizerId", Store.number(event, "userId"));
		apply.addProperty("comboId", Store.number(free, "comboId"));
		apply.addProperty("joinName", Store.text(request, "joinName"));
		apply.addProperty("joinPhone", Store.text(request, "joinPhone"));
		apply.addProperty("joinWay", Store.number(request, "joinWay"));
		apply.addProperty("joinTime", Store.text(request, "joinTime"));
		apply = store.insert("freeOrders", "applyId", apply);
		JsonArray details = new JsonArray();
		details.add(Store.number(apply, "applyId"));
		return ApiServer.ok(details);
	}

	private JsonObject joinPaid(JsonObject request, JsonObject user, JsonObject event, JsonObject combo) {
		int userId = Store.number(user, "userId");
		int joinNumber = Math.max(1, Store.number(request, "joinNumber"));
		if (joinNumber > Store.number(combo, "maxNum") - Store.number(combo, "attendNum")) {
			return ApiServer.error("该套餐名额不足");
		}
		BigDecimal price = amount(Store.text(combo, "money"));
		BigDecimal cost = price.multiply(new BigDecimal(joinNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
		JsonObject account = account(store, userId);
		BigDecimal balance = amount(Store.text(account, "accountBalance"));
		if (balance.compareTo(cost) < 0) {
			return ApiServer.error("账户余额不足，请充值后参加！");
		}
		account.addProperty("accountBalance", balance.subtract(cost).toPlainString());
		combo.addProperty("attendNum", Store.number(combo, "attendNum") + joinNumber);
		event.addProperty("eventCurrentPeople", Store.number(event, "eventCurrentPeople") + joinNumber);
		event.addProperty("eventCurrentMoney", amount(Store.text(event, "eventCurrentMoney")).add(cost).floatValue());

		JsonObject order = newOrder(store, event, combo, user, request, Store.text(request, "joinMessage"),
				Store.text(request, "joinPhoto"), joinNumber, cost.floatValue(), price.floatValue());
		order = store.insert("orders", "orderId", order);
		order.addProperty("orderNumber", orderNumber("P", Store.number(order, "orderId")));

		EventActions.notice(store, Store.number(event, "userId"), userId, 1, Store.text(user, "userName")
				+ " 参加了你的Party《" + Store.text(event, "eventTitle") + "》（" + joinNumber + "人，￥"
				+ cost.toPlainString() + "）", Store.number(event, "ipartyId"), 0, Store.text(event, "eventFrontCoverUrl"));

		JsonArray details = new JsonArray();
		details.add(Store.number(order, "orderId"));
		return ApiServer.ok(details);
	}

	/**
	 * A new order row (not yet inserted) of the buyer for the combo of the party: the party's fields
	 * (CommonIpartyInfo, AssistantPartyInfo), the order's own (OrderInfo) and the server-only ones.
	 * join gives joinTime, joinName, joinPhone and joinWay (a join request or a free application).
	 */
	static JsonObject newOrder(Store store, JsonObject event, JsonObject combo, JsonObject buyer, JsonObject join,
			String content, String photo, int joinNumber, float money, float comboMoney) {
		JsonObject organizer = store.find("users", "userId", Store.number(event, "userId"));
		String captcha = newCaptcha(store);
		// the party (CommonIpartyInfo, AssistantPartyInfo)
		JsonObject order = Store.view(event, "ipartyId", "userId", "publishedNumber", "publishedTime",
				"publishedLocation", "eventTitle", "eventTime", "eventProgressRate", "eventAddress", "eventModel",
				"eventStatus", "eventFrontCoverUrl");
		order.addProperty("joinTime", Store.text(join, "joinTime"));
		// the order (OrderInfo)
		order.addProperty("orderStatus", 1);
		order.addProperty("orderGenerateTime", String.valueOf(System.currentTimeMillis() / 1000L));
		order.addProperty("orderMoney", money);
		order.addProperty("orderName", Store.text(event, "eventTitle"));
		order.addProperty("orderContent", content);
		order.addProperty("organizerId", Store.number(event, "userId"));
		order.addProperty("qrCode", "dc_party_iparty_" + captcha);
		order.addProperty("captcha", captcha);
		order.addProperty("organizerFullName", Store.text(organizer, "userName"));
		order.addProperty("organizerNickName", Store.text(organizer, "userName"));
		order.addProperty("userFullName", Store.text(join, "joinName"));
		order.addProperty("userNickName", Store.text(buyer, "userName"));
		order.addProperty("organizerPhone", Store.text(organizer, "userPhone"));
		order.addProperty("userPhone", Store.text(join, "joinPhone"));
		order.addProperty("comboPhotoUrl", Store.text(combo, "comboPhotoUrl"));
		order.addProperty("comboMoney", comboMoney);
		order.addProperty("comboIntroduce", Store.text(combo, "introduce"));
		order.addProperty("orderAccomplishTime", "");
		order.addProperty("notifyUrl", "");
		order.addProperty("type", 0);
		order.addProperty("appraisalState", 0);
		order.addProperty("userAppraisalContent", "");
		order.addProperty("userAppraisalGrade", 0);
		order.addProperty("organizerAppraisalGrade", 0);
		order.addProperty("organizerAppraisalContent", "");
		order.add("userAppraisalArray", new JsonArray());
		order.add("organizerAppraisalArray", new JsonArray());
		// server-only
		order.addProperty("buyerId", Store.number(buyer, "userId"));
		order.addProperty("comboId", Store.number(combo, "comboId"));
		order.addProperty("joinNumber", joinNumber);
		order.addProperty("joinWay", Store.number(join, "joinWay"));
		order.addProperty("joinPhoto", photo);
		return order;
	}

	/** A 6-digit captcha no other order has. */
	private static String newCaptcha(Store store) {
		while (true) {
			String captcha = String.valueOf(100000 + RANDOM.nextInt(900000));
			if (store.find("orders", "captcha", captcha) == null) {
				return captcha;
			}
		}
	}

	static String orderNumber(String prefix, int id) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ String.format("%06d", id);
	}

	private static BigDecimal amount(String text) {
		try {
			return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	// ---------------------------------------------------------------- Account

	/** {userId} → AccountInfo; the payment password shows only whether one is set. */
	private JsonObject getAccountInfo(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		JsonObject details = new JsonObject();
		details.addProperty("accountBalance", Store.text(account, "accountBalance"));
		details.addProperty("accountPaymentPassword", Store.text(account, "accountPaymentPassword").length() > 0 ? "******" : "");
		details.add("bankCardArray", account.get("bankCardArray").deepCopy());
		return ApiServer.ok(details);
	}

	/**
	 * {userId, type, orderMoney} → CommonOrderInfo: a pending top-up, unpaid until the payment
	 * service reports it paid at its notifyUrl.
	 */
	private JsonObject getOrderNumber(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		BigDecimal money = amount(Store.text(request, "orderMoney"));
		if (money.signum() <= 0) {
			return ApiServer.error("金额无效");
		}
		JsonObject recharge = new JsonObject();
		recharge.addProperty("type", Store.number(request, "type"));
		recharge.addProperty("orderName", "充值");
		recharge.addProperty("notifyUrl", server.getBaseUrl() + "/mobile.php/Account/payNotify");
		recharge.addProperty("orderContent", "Party账户充值");
		recharge.addProperty("orderMoney", money.floatValue());
		recharge.addProperty("userId", Store.number(request, "userId"));
		recharge.addProperty("orderStatus", 0);
		recharge.addProperty("paid", false);
		recharge.addProperty("credited", false);
		recharge = store.insert("recharges", "orderId", recharge);
		recharge.addProperty("orderNumber", orderNumber("R", Store.number(recharge, "orderId")));
		return ApiServer.ok(Store.view(recharge, "type", "orderId", "orderName", "notifyUrl", "orderContent",
				"orderNumber", "orderMoney", "userId", "orderStatus"));
	}

	/**
	 * The payment service's notice that an order was paid: {orderNumber, orderMoney, tradeStatus
	 * "TRADE_SUCCESS"}. The amount must be the order's.
	 */
	private JsonObject payNotify(JsonObject request) {
		JsonObject recharge = store.find("recharges", "orderNumber", Store.text(request, "orderNumber"));
		if (recharge == null) {
			return ApiServer.error("订单不存在");
		}
		if (!"TRADE_SUCCESS".equals(Store.text(request, "tradeStatus"))
				|| amount(Store.text(request, "orderMoney")).compareTo(amount(Store.text(recharge, "orderMoney"))) != 0) {
			return ApiServer.error("支付未完成");
		}
		recharge.addProperty("paid", true);
		recharge.addProperty("orderStatus", 1);
		return ApiServer.ok(new JsonObject());
	}

	/** {userId, orderNumber}: credits a paid top-up to the balance, once. */
	private JsonObject checkOrder(JsonObject request) {
		JsonObject recharge = store.find("recharges", "orderNumber", Store.text(request, "orderNumber"));
		if (recharge == null || Store.number(recharge, "userId") != Store.number(request, "userId")) {
			return ApiServer.error("订单不存在");
		}
		if (!"true".equals(Store.text(recharge, "paid"))) {
			return ApiServer.error("订单未支付");
		}
		if ("true".equals(Store.text(recharge, "credited"))) {
			return ApiServer.error("订单已处理");
		}
		JsonObject account = account(store, Store.number(recharge, "userId"));
		account.addProperty("accountBalance", amount(Store.text(account, "accountBalance"))
				.add(amount(Store.text(recharge, "orderMoney"))).toPlainString());
		recharge.addProperty("credited", true);
		return ApiServer.ok(new JsonObject());
	}

	/** {userId, bank, to, money, password}: a withdrawal to an Alipay account. */
	private JsonObject checkout(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		String password = Store.text(account, "accountPaymentPassword");
		if (password.length() == 0) {
			return ApiServer.error("请先设置支付密码");
		}
		if (!password.equals(Store.text(request, "password"))) {
			return ApiServer.error("支付密码错误");
		}
		BigDecimal money = amount(Store.text(request, "money"));
		if (money.signum() <= 0) {
			return ApiServer.error("金额无效");
		}
		BigDecimal balance = amount(Store.text(account, "accountBalance"));
		if (balance.compareTo(money) < 0) {
			return ApiServer.error("账户余额不足");
		}
		account.addProperty("accountBalance", balance.subtract(money).toPlainString());
		JsonObject withdrawal = new JsonObject();
		withdrawal.addProperty("userId", Store.number(request, "userId"));
		withdrawal.addProperty("bank", Store.text(request, "bank"));
		withdrawal.addProperty("to", Store.number(request, "to"));
		withdrawal.addProperty("money", money.toPlainString());
		withdrawal.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000L));
		withdrawal.addProperty("state", 0);
		store.insert("withdrawals", "withdrawId", withdrawal);
		return ApiServer.ok(new JsonObject());
	}

	/**
	 * {userId, idNumber, passwordProtection, passwordProtectionAnswer, paymentPassword}: the first
	 * payment password, with the ID number and the question that can recover it.
	 */
	private JsonObject setAccountInfo(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		if (Store.text(account, "accountPaymentPassword").length() > 0) {
			return ApiServer.error("支付密码已设置");
		}
		String password = Store.text(request, "paymentPassword");
		if (Store.text(request, "idNumber").trim().length() == 0 || Store.text(request, "passwordProtection").length() == 0
				|| Store.text(request, "passwordProtectionAnswer").length() == 0 || password.length() == 0
				|| password.equals(EMPTY_PASSWORD)) {
			return ApiServer.error("信息不完整");
		}
		account.addProperty("idNumber", Store.text(request, "idNumber").trim().toUpperCase(Locale.ROOT));
		account.addProperty("passwordProtection", Store.text(request, "passwordProtection"));
		account.addProperty("passwordProtectionAnswer", Store.text(request, "passwordProtectionAnswer"));
		account.addProperty("accountPaymentPassword", password);
		return ApiServer.ok(new JsonObject());
	}

	/**
	 * {userId, idNumber, passwordProtection, passwordProtectionAnswer, paymentPassword}: the ID
	 * number and the answer must be the ones stored; then a new password replaces the old one, and
	 * the encoding of "" only verifies.
	 */
	private JsonObject setPaymentPassword(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		if (Store.text(account, "passwordProtectionAnswer").length() == 0) {
			return ApiServer.error("未设置支付密码");
		}
		if (!Store.text(account, "idNumber").equals(Store.text(request, "idNumber").trim().toUpperCase(Locale.ROOT))
				|| !Store.text(account, "passwordProtectionAnswer").equals(Store.text(request, "passwordProtectionAnswer"))) {
			return ApiServer.error("身份证号或答案错误");
		}
		String password = Store.text(request, "paymentPassword");
		if (password.length() > 0 && !password.equals(EMPTY_PASSWORD)) {
			account.addProperty("accountPaymentPassword", password);
		}
		return ApiServer.ok(new JsonObject());
	}

	/** {userId, oldPaymentPassword, newPaymentPassword}. */
	private JsonObject resetPaymentPassword(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		String old = Store.text(account, "accountPaymentPassword");
		if (old.length() == 0 || !old.equals(Store.text(request, "oldPaymentPassword"))) {
			return ApiServer.error("原支付密码错误");
		}
		String password = Store.text(request, "newPaymentPassword");
		if (password.length() == 0 || password.equals(EMPTY_PASSWORD)) {
			return ApiServer.error("请输入新密码");
		}
		account.addProperty("accountPaymentPassword", password);
		return ApiServer.ok(new JsonObject());
	}

	/** {userId} → {passwordProtection}: the question set with the payment password. */
	private JsonObject getPasswordProtection(JsonObject request) {
		if (user(request) == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject account = account(store, Store.number(request, "userId"));
		if (Store.text(account, "passwordProtection").length() == 0) {
			return ApiServer.error("未设置密码保护");
		}
		JsonObject details = new JsonObject();
		details.addProperty("passwordProtection", Store.text(account, "passwordProtection"));
		return ApiServer.ok(details);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				hex.append(String.format("%02x", digest[i] & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
