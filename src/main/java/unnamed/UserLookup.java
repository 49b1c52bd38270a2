package unnamed;

/**
 * Turns a chat address (an XMPP JID such as "123@server/resource") into the bare user id "123".
 * A value without "@" or "/" is already an id and comes back unchanged; null stays null. The
 * chat screens call the same mapping under three names.
 */
public class UserLookup {

	public static String toUserId(String jid) {
		if (jid == null) {
			return null;
		}
		String id = jid;
		int at = id.indexOf('@');
		if (at >= 0) {
			id = id.substring(0, at);
		}
		int slash = id.indexOf('/');
		if (slash >= 0) {
			id = id.substring(0, slash);
		}
		return id;
	}

	public static String findUser(String jid) {
		return toUserId(jid);
	}

	public static String parseUserId(String jid) {
		return toUserId(jid);
	}
}
