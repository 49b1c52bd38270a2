/*
 * Hands every change of the city search text to HotCityActivity.applyFilter for the activity it
 * was made with; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.iparty.HotCityActivity;

/**
 * Filters the city list as the search text changes.
 */
public class CitySearchWatcher implements TextWatcher {
	final HotCityActivity activity;

	public CitySearchWatcher(HotCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole current text goes to the filter, not only the range that start, before and
		// count describe.
		HotCityActivity.applyFilter(activity, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
