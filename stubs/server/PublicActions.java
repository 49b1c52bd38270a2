package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * The replacement server's accounts: users, login, registration, password reset, quick login with
 * a sign-in platform, platform binds and user profiles. Passwords arrive encoded by the app and are
 * compared in that form.
 *
 * Server-only fields of a "users" row written here: password (encoded), baiduUserId, baiduChannel
 * and osType (from the last login, for push), easyKey ("loginType:uid" of a user that a quick
 * login created) and binds (platType → {uid, token, expiresTime}; 0 sina, 1 renren, 2 qq).
 * Verification codes are rows of the "authcodes" table (authcodeId): purpose ("register" or
 * "reset"), type (0 phone, 1 e-mail), content and authcode.
 */
public class PublicActions {
	/** The fields of the app's UserInfo that a stored user row can fill. */
	private static final String[] USER_INFO_FIELDS = { "userId", "userName", "userHeadUrl", "userSex", "userAge",
			"userState", "userCity", "userPhone", "userEmail", "userHeadBgUrl", "userBirthday", "userOccupation",
			"userMatchState", "userLike", "userFashionAttitude", "userIndividuality" };

	private final Store store;
	private final SecureRandom random = new SecureRandom();

	public PublicActions(ApiServer server) {
		this.store = server.store;
		server.register("Public/login", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return login(request);
			}
		});
		server.register("Public/easyLogin", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return easyLogin(request);
			}
		});
		server.register("Public/userBind", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return userBind(request);
			}
		});
		server.register("Public/registerAuthcode", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return authcode(request, "register", "authcodeType", "authcodeContent");
			}
		});
		server.register("Public/loginResetAuthcode", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return authcode(request, "reset", "resetType", "resetContent");
			}
		});
		server.register("Public/loginReset", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return loginReset(request);
			}
		});
		server.register("Public/register", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return register(request);
			}
		});
		server.register("Public/getUserInfo", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return getUserInfo(request);
			}
		});
	}

	/** A new user with the UserInfo fields; returns the stored row. */
	public static JsonObject createUser(Store store, String phone, String email, String encodedPassword, String name) {
		JsonObject user = new JsonObject();
		user.addProperty("userName", name);
		user.addProperty("userHeadUrl", "");
		user.addProperty("userSex", 0);
		user.addProperty("userAge", 18);
		user.addProperty("userCity", "杭州");
		user.addProperty("userState", "");
		user.addProperty("userPhone", phone);
		user.addProperty("userEmail", email);
		user.addProperty("password", encodedPassword);
		return store.insert("users", "userId", user);
	}

	/** A stored user as the app's UserInfo reads one: its fields only, no server-only ones. */
	public static JsonObject userInfo(JsonObject user) {
		return Store.view(user, USER_INFO_FIELDS);
	}

	/** The user whose phone (type 0) or e-mail (type 1) this is, or null. */
	private JsonObject findAccount(int type, String content) {
		if (content.length() == 0) {
			return null;
		}
		return store.find("users", type == 1 ? "userEmail" : "userPhone", content);
	}

	/**
	 * Public/login: loginType 0 looks the account up by phone, 1 by e-mail; the encoded passwords
	 * must match. The push ids sent along are kept on the user, for messages to this device.
	 */
	private JsonObject login(JsonObject request) {
		JsonObject user = findAccount(Store.number(request, "loginType"), Store.text(request, "loginContent"));
		if (user == null || !Store.text(user, "password").equals(Store.text(request, "password"))) {
			return ApiServer.error("账号或密码错误");
		}
		user.addProperty("baiduUserId", Store.text(request, "baiduUserId"));
		user.addProperty("baiduChannel", Store.text(request, "baiduChannel"));
		user.addProperty("osType", Store.number(request, "osType"));
		JsonObject details = userInfo(user);
		details.addProperty("authType", Store.number(user, "authType"));
		details.addProperty("weiboAccessToken", bindToken(user, 0));
		return ApiServer.ok(details);
	}

	/**
	 * Public/easyLogin: loginType 1 QQ (Tencent Weibo), 2 Sina Weibo. Finds the user that this
	 * platform account made before, or makes one from the platform's name and picture with a new
	 * random password; keeps the token as the user's bind. The reply's password is the one the
	 * app keeps for the chat login.
	 */
	private JsonObject easyLogin(JsonObject request) {
		int loginType = Store.number(request, "loginType");
		String uid = Store.text(request, "uid");
		if ((loginType != 1 && loginType != 2) || uid.length() == 0) {
			return ApiServer.error("快捷登录信息不完整");
		}
		String key = loginType + ":" + uid;
		JsonObject user = store.find("users", "easyKey", key);
		if (user == null) {
			user = createUser(store, "", "", newSecret(), Store.text(request, "userName"));
			user.addProperty("userHeadUrl", Store.text(request, "userHeadUrl"));
			user.addProperty("easyKey", key);
		}
		bind(user, loginType == 1 ? 2 : 0, uid, Store.text(request, "token"), Store.number(request, "expiresTime"));
		JsonObject details = Store.view(user, "userId", "userHeadUrl", "userName", "password");
		return ApiServer.ok(details);
	}

	/** Public/userBind: keeps a platform token (platType 0 sina, 1 renren, 2 qq) on the user. */
	private JsonObject userBind(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		int platType = Store.number(request, "platType");
		if (platType < 0 || platType > 2) {
			return ApiServer.error("不支持的绑定类型");
		}
		bind(user, platType, Store.text(request, "uid"), Store.text(request, "token"),
				Store.number(request, "expiresTime"));
		return ApiServer.ok(new JsonObject());
	}

	private static void bind(JsonObject user, int platType, String uid, String token, long expiresTime) {
		if (!user.has("binds") || !user.get("binds").isJsonObject()) {
			user.add("binds", new JsonObject());
		}
		JsonObject bind = new JsonObject();
		bind.addProperty("uid", uid);
		bind.addProperty("token", token);
		bind.addProperty("expiresTime", expiresTime);
		user.getAsJsonObject("binds").add(String.valueOf(platType), bind);
	}

	private static String bindToken(JsonObject user, int platType) {
		if (!user.has("binds") || !user.get("binds").isJsonObject()) {
			return "";
		}
		JsonObject binds = user.getAsJsonObject("binds");
		String key = String.valueOf(platType);
		return binds.has(key) ? Store.text(binds.getAsJsonObject(key), "token") : "";
	}

	/**
	 * Public/registerAuthcode and Public/loginResetAuthcode: a new six-digit code for the phone
	 * (type 0) or e-mail (type 1). Registration refuses an account that exists; a reset needs one.
	 * The code is what a text message or mail would carry; the app compares it itself.
	 */
	private JsonObject authcode(JsonObject request, String purpose, String typeField, String contentField) {
		int type = Store.number(request, typeField);
		String content = Store.text(request, contentField).trim();
		if (content.length() == 0) {
			return ApiServer.error(type == 1 ? "请输入邮箱" : "请输入手机号码");
		}
		boolean exists = findAccount(type, content) != null;
		if (purpose.equals("register") && exists) {
			return ApiServer.error(type == 1 ? "该邮箱已注册" : "该手机号码已注册");
		}
		if (purpose.equals("reset") && !exists) {
			return ApiServer.error(type == 1 ? "该邮箱未注册" : "该手机号码未注册");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		JsonObject row = new JsonObject();
		row.addProperty("purpose", purpose);
		row.addProperty("type", type);
		row.addProperty("content", content);
		row.addProperty("authcode", code);
		store.insert("authcodes", "authcodeId", row);
		JsonObject details = new JsonObject();
		details.addProperty("authcode", code);
		return ApiServer.ok(details);
	}

	/** Whether a code was issued for this purpose and account. */
	private boolean codeIssued(String purpose, int type, String content) {
		List<JsonObject> rows = store.findAll("authcodes", "content", content);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.text(rows.get(i), "purpose").equals(purpose) && Store.number(rows.get(i), "type") == type) {
				return true;
			}
		}
		return false;
	}

	/** Public/loginReset: the new encoded password of the account a reset code was sent to. */
	private JsonObject loginReset(JsonObject request) {
		int type = Store.number(request, "resetType");
		String content = Store.text(request, "resetContent").trim();
		JsonObject user = findAccount(type, content);
		if (user == null) {
			return ApiServer.error(type == 1 ? "该邮箱未注册" : "该手机号码未注册");
		}
		if (!codeIssued("reset", type, content)) {
			return ApiServer.error("请先获取验证码");
		}
		if (Store.text(request, "password").length() == 0) {
			return ApiServer.error("请输入新密码");
		}
		user.addProperty("password", Store.text(request, "password"));
		return ApiServer.ok(new JsonObject());
	}

	/**
	 * Public/register: registerType 0 by phone, 1 by e-mail, to which a code was sent. Refuses a
	 * phone or e-mail already registered. userCity arrives as the city picker's number and is kept
	 * as the city's name.
	 */
	private JsonObject register(JsonObject request) {
		int type = Store.number(request, "registerType");
		String phone = Store.text(request, "userPhone").trim();
		String email = Store.text(request, "userEmail").trim();
		String content = type == 1 ? email : phone;
		if (content.length() == 0) {
			return ApiServer.error(type == 1 ? "请输入邮箱" : "请输入手机号码");
		}
		if (findAccount(0, phone) != null) {
			return ApiServer.error("该手机号码已注册");
		}
		if (findAccount(1, email) != null) {
			return ApiServer.error("该邮箱已注册");
		}
		if (!codeIssued("register", type, content)) {
			return ApiServer.error("请先获取验证码");
		}
		if (Store.text(request, "userPassword").length() == 0 || Store.text(request, "userName").trim().length() == 0) {
			return ApiServer.error("注册信息不完整");
		}
		JsonObject user = createUser(store, phone, email, Store.text(request, "userPassword"),
				Store.text(request, "userName").trim());
		user.addProperty("userHeadUrl", Store.text(request, "userHeadUrl"));
		user.addProperty("userSex", Store.number(request, "userSex"));
		user.addProperty("userAge", Store.number(request, "userAge"));
		user.addProperty("userCity", SettingActions.cityName(Store.text(request, "userCity")));
		user.addProperty("userState", Store.text(request, "userState"));
		return ApiServer.ok(userInfo(user));
	}

	/**
	 * Public/getUserInfo {fromUserId, userId}: the user, with userType the relation seen from
	 * fromUserId through the "follows" table: 4 fromUserId has blacklisted the user, 1 both follow
	 * each other, 2 fromUserId follows the user, 3 the user follows fromUserId, 0 none, -1 no
	 * asking user.
	 */
	private JsonObject getUserInfo(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		JsonObject details = userInfo(user);
		details.addProperty("userType", relation(Store.number(request, "fromUserId"), Store.number(user, "userId")));
		return ApiServer.ok(details);
	}

	private int relation(int from, int to) {
		if (from <= 0) {
			return -1;
		}
		boolean follows = false;
		boolean followed = false;
		List<JsonObject> rows = store.findAll("follows", "fromUserId", from);
		for (int i = 0; i < rows.size(); i++) {
			if (Store.number(rows.get(i), "toUserId") == to) {
				if (rows.get(i).has("blacklist") && rows.get(i).get("blacklist").getAsBoolean()) {
					return 4;
				}
				follows = true;
			}
		}
		rows = store.findAll("follows", "fromUserId", to);
		for (int i = 0; i < rows.size(); i++) {
			JsonObject row = rows.get(i);
			if (Store.number(row, "toUserId") == from
					&& !(row.has("blacklist") && row.get("blacklist").getAsBoolean())) {
				followed = true;
			}
		}
		if (follows && followed) {
			return 1;
		}
		return follows ? 2 : followed ? 3 : 0;
	}

	/** A random password for a user that a quick login made; only the app ever holds it. */
	private String newSecret() {
		StringBuilder secret = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			secret.append(Integer.toHexString(random.nextInt(16)));
		}
		return secret.toString();
	}
}
