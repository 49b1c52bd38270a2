package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's data, in memory: named tables of JSON rows, each row keyed by a
 * numeric id field that the table hands out. Rows carry the field names of the app's info
 * classes (com.brivirix.iparty.info.*), plus server-only fields that views leave out.
 *
 * Tables the areas share:
 * - "users"    (userId): UserInfo fields; server-only: password (encoded), authType, binds.
 * - "follows"  (followId): fromUserId, toUserId, blacklist (boolean).
 * - "events"   (ipartyId): IpartyInfo fields.
 * - "orders"   (orderId): OrderInfo fields; server-only: buyerId.
 * - "notices"  (noticeId): userId (the receiver), messageType, and the Notice fields.
 */
public class Store {
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

	public synchronized List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Adds the row with the table's next id in idField; returns the row. */
	public synchronized JsonObject insert(String table, String idField, JsonObject row) {
		Integer last = lastIds.get(table);
		int id = last == null ? 1 : last + 1;
		lastIds.put(table, id);
		row.addProperty(idField, id);
		table(table).add(row);
		return row;
	}

	/** The first row whose field has the value (compared as text), or null. */
	public synchronized JsonObject find(String table, String field, Object value) {
		List<JsonObject> rows = table(table);
		for (int i = 0; i < rows.size(); i++) {
			if (String.valueOf(value).equals(text(rows.get(i), field))) {
				return rows.get(i);
			}
		}
		return null;
	}

	/** Every row whose field has the value (compared as text), in insertion order. */
	public synchronized List<JsonObject> findAll(String table, String field, Object value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		List<JsonObject> rows = table(table);
		for (int i = 0; i < rows.size(); i++) {
			if (String.valueOf(value).equals(text(rows.get(i), field))) {
				found.add(rows.get(i));
			}
		}
		return found;
	}

	public synchronized void remove(String table, JsonObject row) {
		table(table).remove(row);
	}

	public static String text(JsonObject object, String key) {
		return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}

	public static int number(JsonObject object, String key) {
		String value = text(object, key);
		try {
			return value.length() == 0 ? 0 : (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static double decimal(JsonObject object, String key) {
		String value = text(object, key);
		try {
			return value.length() == 0 ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A copy of the row with only the given fields. */
	public static JsonObject view(JsonObject row, String... fields) {
		JsonObject copy = new JsonObject();
		for (int i = 0; i < fields.length; i++) {
			if (row.has(fields[i])) {
				copy.add(fields[i], row.get(fields[i]).deepCopy());
			}
		}
		return copy;
	}

	/** A user as the app's CommonUser reads one: these keys only. */
	public static JsonObject commonUser(JsonObject user) {
		return view(user, "userId", "userName", "userHeadUrl", "userSex", "userAge", "userState", "userCity");
	}

	/**
	 * One page of rows, newest (highest id) first: pageNumber 0 starts at the newest, a later
	 * page takes ids below lastId; a pageSize of 0 or less means 10. The reply's description is
	 * the next page number.
	 */
	public static JsonObject page(List<JsonObject> rows, JsonObject request, String idField, Viewer viewer) {
		int pageNumber = number(request, "pageNumber");
		int pageSize = number(request, "pageSize");
		int lastId = number(request, "lastId");
		if (pageSize <= 0) {
			pageSize = 10;
		}
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		java.util.Collections.sort(sorted, new IdDescending(idField));
		JsonArray details = new JsonArray();
		for (int i = 0; i < sorted.size() && details.size() < pageSize; i++) {
			JsonObject row = sorted.get(i);
			if (pageNumber == 0 || lastId <= 0 || number(row, idField) < lastId) {
				details.add(viewer == null ? row.deepCopy() : viewer.view(row));
			}
		}
		JsonObject reply = ApiServer.ok(details);
		reply.addProperty("description", String.valueOf(pageNumber + 1));
		return reply;
	}

	/** Turns a stored row into what the reply shows. */
	public interface Viewer {
		JsonElement view(JsonObject row);
	}

	static class IdDescending implements java.util.Comparator<JsonObject> {
		private final String idField;

		IdDescending(String idField) {
			this.idField = idField;
		}

		@Override
		public int compare(JsonObject a, JsonObject b) {
			return number(b, idField) - number(a, idField);
		}
	}
}
