package unnamed;

import android.database.AbstractCursor;

import com.brivirix.iparty.iparty.HotCityActivity;

import java.util.List;

/**
 * The city list seen as a cursor for AlphabetIndexer: one row per city, column 0 holding the
 * upper-case initial of its name. While the list opens with the hot-city block, those rows hold ""
 * (before every letter), so the rows stay in the sorted order the indexer expects.
 */
public class LetterIndexer extends AbstractCursor {
	private static final String[] DEFAULT_COLUMNS = { "initial" };
	final HotCityActivity activity;
	private final String[] columns;

	/**
	 * @param columnNames
	 *            names of the columns, or null for the single column "initial"
	 */
	public LetterIndexer(HotCityActivity activity, String[] columnNames) {
		this.activity = activity;
		this.columns = columnNames == null ? DEFAULT_COLUMNS : columnNames;
	}

	private List cities() {
		return HotCityActivity.getCityList(activity);
	}

	/**
	 * Rows before this one are the hot cities, when the list starts with them in order.
	 */
	private int hotCount() {
		List cities = cities();
		String[] hot = HotCityActivity.getHotCities(activity);
		if (cities == null || cities.size() < hot.length) {
			return 0;
		}
		for (int i = 0; i < hot.length; i++) {
			if (!hot[i].equals(cities.get(i))) {
				return 0;
			}
		}
		return hot.length;
	}

	@Override
	public int getCount() {
		return cities() == null ? 0 : cities().size();
	}

	@Override
	public String[] getColumnNames() {
		return columns;
	}

	@Override
	public String getString(int column) {
		int position = getPosition();
		if (position < hotCount()) {
			return "";
		}
		return PinyinUtils.getInitial((String) cities().get(position));
	}

	@Override
	public short getShort(int column) {
		return 0;
	}

	@Override
	public int getInt(int column) {
		return 0;
	}

	@Override
	public long getLong(int column) {
		return 0;
	}

	@Override
	public float getFloat(int column) {
		return 0;
	}

	@Override
	public double getDouble(int column) {
		return 0;
	}

	@Override
	public boolean isNull(int column) {
		return false;
	}
}
