package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement for the app's backend, which can't be had: it answers the app's requests
 * (POST /mobile.php/Module/action with a raw JSON body) with the envelope
 * {"result","description","details"}, on 127.0.0.1 and a free port. It issues request keys
 * (Public/echoIcode) and refuses one it never issued; each area adds its actions with
 * {@link #register}. Start it with {@link #start()}, then point the app at {@link #getBaseUrl()}
 * through the system property "iparty.server".
 */
public class ApiServer {

	/** One server action: the request's JSON in, the reply envelope out. */
	public interface Action {
		JsonObject handle(JsonObject request);
	}

	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final Set<String> issuedKeys = Collections.synchronizedSet(new HashSet<String>());
	private final List<JsonObject> users = new ArrayList<JsonObject>();
	private HttpServer http;
	private String newVersion = "1";
	private String lastVersion = "1";
	private String changelog = "";
	private String downloadUrl = "";

	public ApiServer() {
		register("Public/checkVersion", new Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return ok(versionDetails());
			}
		});
		register("Public/login", new Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return login(request);
			}
		});
	}

	/**
	 * Adds a user, as a registration would: the password arrives already encoded by the app.
	 * Returns the user's id.
	 */
	public synchronized int addUser(String phone, String email, String encodedPassword, String name) {
		JsonObject user = new JsonObject();
		user.addProperty("userId", users.size() + 1);
		user.addProperty("userName", name);
		user.addProperty("userHeadUrl", "");
		user.addProperty("userSex", 0);
		user.addProperty("userAge", 18);
		user.addProperty("userCity", "杭州");
		user.addProperty("userState", "");
		user.addProperty("userPhone", phone);
		user.addProperty("userEmail", email);
		user.addProperty("password", encodedPassword);
		users.add(user);
		return users.size();
	}

	/**
	 * Public/login: loginType 0 looks the account up by phone, 1 by e-mail; the encoded passwords
	 * must match.
	 */
	private synchronized JsonObject login(JsonObject request) {
		String field = intOf(request, "loginType") == 1 ? "userEmail" : "userPhone";
		String account = stringOf(request, "loginContent");
		for (int i = 0; i < users.size(); i++) {
			JsonObject user = users.get(i);
			if (account.equals(stringOf(user, field))) {
				if (!stringOf(user, "password").equals(stringOf(request, "password"))) {
					break;
				}
				JsonObject details = user.deepCopy();
				details.remove("password");
				return ok(details);
			}
		}
		return error("账号或密码错误");
	}

	static String stringOf(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}

	static int intOf(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
	}

	public void register(String action, Action handler) {
		actions.put(action, handler);
	}

	/**
	 * The version this server offers: the newest, and the oldest still allowed.
	 */
	public synchronized void setVersion(String newVersion, String lastVersion, String changelog, String downloadUrl) {
		this.newVersion = newVersion;
		this.lastVersion = lastVersion;
		this.changelog = changelog;
		this.downloadUrl = downloadUrl;
	}

	/**
	 * Both shapes the app reads: UpdataInfo's fields, and the account-named fields the older
	 * check reads (accountId = version code, accountPhone = URL, accountEmail = text).
	 */
	private synchronized JsonObject versionDetails() {
		JsonObject details = new JsonObject();
		details.addProperty("newVersion", newVersion);
		details.addProperty("lastVersion", lastVersion);
		details.addProperty("changelog", changelog);
		details.addProperty("downloadUrl", downloadUrl);
		details.addProperty("accountId", newVersion);
		details.addProperty("accountPhone", downloadUrl);
		details.addProperty("accountEmail", changelog);
		return details;
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		int at = path.indexOf("/mobile.php/");
		String action = at < 0 ? path : path.substring(at + "/mobile.php/".length());
		byte[] body = readAll(exchange.getRequestBody());
		try {
			if (action.equals("Public/echoIcode")) {
				String key = UUID.randomUUID().toString().replace("-", "");
				issuedKeys.add(key);
				send(exchange, 200, key, "text/plain; charset=UTF-8");
				return;
			}
			Action handler = actions.get(action);
			if (handler == null) {
				send(exchange, 404, "no such action: " + action, "text/plain; charset=UTF-8");
				return;
			}
			JsonObject request = parse(new String(body, "UTF-8"));
			String key = stringOf(request, "ipartyCode");
			JsonObject reply = key.length() > 0 && !issuedKeys.contains(key) ? error("密匙错误")
					: handler.handle(request);
			send(exchange, 200, reply.toString(), "application/json; charset=UTF-8");
		} catch (RuntimeException e) {
			send(exchange, 200, error("服务器错误：" + e).toString(), "application/json; charset=UTF-8");
		}
	}

	private static JsonObject parse(String text) {
		if (text.trim().length() == 0) {
			return new JsonObject();
		}
		JsonElement element = JsonParser.parseString(text);
		return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
	}

	public static JsonObject ok(JsonElement details) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", 1);
		reply.addProperty("description", "");
		reply.add("details", details);
		return reply;
	}

	public static JsonObject error(String description) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", 0);
		reply.addProperty("description", description);
		return reply;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
