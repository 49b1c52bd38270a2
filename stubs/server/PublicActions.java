package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's accounts: users, login. Passwords arrive encoded by the app and are
 * compared in that form.
 */
public class PublicActions {
	private final Store store;

	public PublicActions(ApiServer server) {
		this.store = server.store;
		server.register("Public/login", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return login(request);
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

	/**
	 * Public/login: loginType 0 looks the account up by phone, 1 by e-mail; the encoded passwords
	 * must match.
	 */
	private JsonObject login(JsonObject request) {
		String field = Store.number(request, "loginType") == 1 ? "userEmail" : "userPhone";
		JsonObject user = store.find("users", field, Store.text(request, "loginContent"));
		if (user == null || !Store.text(user, "password").equals(Store.text(request, "password"))) {
			return ApiServer.error("账号或密码错误");
		}
		JsonObject details = user.deepCopy();
		details.remove("password");
		return ApiServer.ok(details);
	}
}
