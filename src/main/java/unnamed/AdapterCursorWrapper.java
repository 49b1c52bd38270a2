/*
 * Each call reads the adapter at that moment rather than a copy, so row count and initials follow
 * the adapter's current contents; AbstractCursor's move methods set the position that getString
 * reads.
 */
package unnamed;

import android.database.AbstractCursor;

import com.brivirix.iparty.info.ContactsInfo;

/**
 * Shows a ContactsAdapter as a read-only cursor for AlphabetIndexer: one row per contact, and
 * column 0 holds the initial of the contact's name ("#" or "A" to "Z").
 */
public class AdapterCursorWrapper extends AbstractCursor {
	private static final String[] COLUMNS = { "initial" };

	private final ContactsAdapter adapter;

	public AdapterCursorWrapper(ContactsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public String[] getColumnNames() {
		return COLUMNS;
	}

	@Override
	public String getString(int column) {
		// The column argument is ignored because there is only one column; an item that is not a
		// ContactsInfo throws ClassCastException here.
		ContactsInfo info = (ContactsInfo) adapter.getItem(getPosition());
		return PinyinUtils.getInitial(info.getUserName());
	}

	@Override
	public short getShort(int column) {
		// Only getString is backed by data, so every numeric getter refuses.
		throw new UnsupportedOperationException("column 0 is text");
	}

	@Override
	public int getInt(int column) {
		throw new UnsupportedOperationException("column 0 is text");
	}

	@Override
	public long getLong(int column) {
		throw new UnsupportedOperationException("column 0 is text");
	}

	@Override
	public float getFloat(int column) {
		throw new UnsupportedOperationException("column 0 is text");
	}

	@Override
	public double getDouble(int column) {
		throw new UnsupportedOperationException("column 0 is text");
	}

	@Override
	public boolean isNull(int column) {
		// Every row reports a value.
		return false;
	}
}
