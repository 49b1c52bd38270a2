package server;

import com.google.gson.JsonArray;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Replacement for the app's backend, which can't be had: it answers the app's requests
 * (POST /mobile.php/Module/action with a raw JSON body, or a multipart upload) with the envelope
 * {"result","description","details"}, on 127.0.0.1 and a free port. It issues request keys
 * (Public/echoIcode) and refuses one it never issued, stores uploaded files and serves them back
 * under /files/, and hands every other action to the area that registered it, over one
 * {@link Store}. Start it with {@link #start()}, then point the app at {@link #getBaseUrl()}
 * through the system property "iparty.server".
 */
public class ApiServer {

	/** One server action: the request's JSON in, the reply envelope out. */
	public interface Action {
		JsonObject handle(JsonObject request);
	}

	public final Store store = new Store();
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final Set<String> issuedKeys = Collections.synchronizedSet(new HashSet<String>());
	private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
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
		new PublicActions(this);
		new EventActions(this);
		new PublishActions(this);
		new MoneyActions(this);
		new ShareActions(this);
		new FriendActions(this);
		new PromptActions(this);
		new SettingActions(this);
		new AssistantActions(this);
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
		details.addProperty("versionName", newVersion);
		details.addProperty("lastVersion", lastVersion);
		details.addProperty("changelog", changelog);
		details.addProperty("downloadUrl", downloadUrl);
		details.addProperty("accountId", newVersion);
		details.addProperty("accountName", newVersion);
		details.addProperty("accountPhone", downloadUrl);
		details.addProperty("accountEmail", changelog);
		return details;
	}

	/** Stores a file and returns the address it is served at. */
	public String putFile(String name, byte[] data) {
		String stored = UUID.randomUUID().toString().replace("-", "") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
		files.put(stored, data);
		return getBaseUrl() + "/files/" + stored;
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
		if (path.startsWith("/files/")) {
			byte[] data = files.get(path.substring("/files/".length()));
			if (data == null) {
				send(exchange, 404, "no such file".getBytes("UTF-8"), "text/plain; charset=UTF-8");
			} else {
				send(exchange, 200, data, "application/octet-stream");
			}
			return;
		}
		int at = path.indexOf("/mobile.php/");
		String action = at < 0 ? path : path.substring(at + "/mobile.php/".length());
		byte[] body = readAll(exchange.getRequestBody());
		try {
			if (action.equals("Public/echoIcode")) {
				String key = UUID.randomUUID().toString().replace("-", "");
				issuedKeys.add(key);
				send(exchange, 200, key.getBytes("UTF-8"), "text/plain; charset=UTF-8");
				return;
			}
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			JsonObject request = type != null && type.startsWith("multipart/form-data")
					? multipart(body, type) : parse(new String(body, "UTF-8"));
			JsonObject reply;
			String key = Store.text(request, "ipartyCode");
			if (key.length() > 0 && !issuedKeys.contains(key)) {
				reply = error("密匙错误");
			} else if (action.equals("Public/UpTmpFiles") || action.equals("Public/UpOpenfireFiles")) {
				reply = ok(request.get("files"));
			} else if (actions.containsKey(action)) {
				synchronized (store) {
					reply = actions.get(action).handle(request);
				}
			} else {
				send(exchange, 404, ("no such action: " + action).getBytes("UTF-8"), "text/plain; charset=UTF-8");
				return;
			}
			send(exchange, 200, reply.toString().getBytes("UTF-8"), "application/json; charset=UTF-8");
		} catch (RuntimeException e) {
			send(exchange, 200, error("服务器错误：" + e).toString().getBytes("UTF-8"), "application/json; charset=UTF-8");
		}
	}

	private static JsonObject parse(String text) {
		if (text.trim().length() == 0) {
			return new JsonObject();
		}
		JsonElement element = JsonParser.parseString(text);
		return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
	}

	/**
	 * A multipart upload: text parts become fields; file parts are stored, and "files" lists their
	 * addresses in the order of the number that ends each part's name (file0.., amr0..).
	 */
	private JsonObject multipart(byte[] body, String type) throws IOException {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
		String text = new String(body, "ISO-8859-1");
		JsonObject request = new JsonObject();
		TreeMap<Integer, String> urls = new TreeMap<Integer, String>();
		int start = text.indexOf(boundary);
		while (start >= 0) {
			int next = text.indexOf(boundary, start + boundary.length());
			if (next < 0) {
				break;
			}
			String part = text.substring(start + boundary.length(), next);
			int split = part.indexOf("\r\n\r\n");
			if (split >= 0) {
				String headers = part.substring(0, split);
				String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				String name = headerValue(headers, "name");
				String filename = headerValue(headers, "filename");
				if (filename != null) {
					String digits = name.replaceAll("^\\D*", "");
					int index = digits.length() > 0 ? Integer.parseInt(digits) : urls.size();
					urls.put(index, putFile(filename, content.getBytes("ISO-8859-1")));
				} else if (name != null) {
					request.addProperty(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
				}
			}
			start = next;
		}
		JsonArray list = new JsonArray();
		for (String url : urls.values()) {
			list.add(url);
		}
		request.add("files", list);
		return request;
	}

	private static String headerValue(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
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

	private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
