package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivirix.iparty.app.AppContext;

/**
 * The chat messages kept on the device: table "imessage" (entity IMessage) of the signed-in user's
 * database, the one DbManager opens.
 */
public class HistoryMessageDao {
	private static final String TABLE = "imessage";
	private static final String WITH_USER = "msg_withUser";

	private final Context context;

	public HistoryMessageDao(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Deletes every kept message exchanged with this user (their id, or their chat address, which
	 * is stored as given). Returns the number of messages deleted; 0 when none were ever kept.
	 */
	public int deleteHistory(String username) {
		String dbName = "iparty" + AppContext.getInstance().loadUserId() + ".db";
		SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		try {
			if (!hasTable(db)) {
				return 0;
			}
			String userId = UserLookup.toUserId(username);
			return db.delete(TABLE, WITH_USER + " = ? OR " + WITH_USER + " = ?", new String[] { username, userId });
		} finally {
			db.close();
		}
	}

	private static boolean hasTable(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { TABLE });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}
}
