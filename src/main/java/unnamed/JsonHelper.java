/*
 * Turns a request into JSON by asking the request itself; a null request gives an empty string.
 */
package unnamed;

public class JsonHelper {

	public JsonHelper() {
		init();
	}

	private void init() {
	}

	public String toJson(ApiRequest apiRequest) {
		if (apiRequest == null) {
			return "";
		}
		return apiRequest.getJson(apiRequest);
	}
}
