package unnamed;

/**
 * Where requests go. The system property "iparty.server" (e.g. http://127.0.0.1:8080) replaces
 * the scheme and host of the addresses in the code; unset, they stay as written.
 */
public class ApiConfig {
	public static final String BASE = "http://www.eventhub.example/mobile.php/";

	public static String rewrite(String url) {
		String server = System.getProperty("iparty.server");
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}
}
