/*
 * Enables the theme page's search button only while the search input holds text. Any non-empty
 * text turns the button black, gives it the title bar button background and makes it clickable.
 * Empty text greys it with the search box colour and makes it unclickable.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.discover.DiscoverThemeActivity;

public class ThemeSearchTextWatcher implements TextWatcher {

	final DiscoverThemeActivity activity;

	public ThemeSearchTextWatcher(DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace counts as text, so a single space enables the button.
		if (s.toString().length() > 0) {
			DiscoverThemeActivity.getSearchButton(activity).setTextColor(
					Color.BLACK);
			DiscoverThemeActivity.getSearchButton(activity).setBackgroundResource(
					R.drawable.titlebar_button);
			DiscoverThemeActivity.getSearchButton(activity).setClickable(true);
		} else {
			DiscoverThemeActivity.getSearchButton(activity).setTextColor(
					DiscoverThemeActivity.getThemeContainer(activity).getResources()
							.getColor(R.color.gray_searchbox_button));
			DiscoverThemeActivity.getSearchButton(activity).setBackgroundResource(
					R.drawable.titlebar_searchbar_button);
			DiscoverThemeActivity.getSearchButton(activity).setClickable(false);
		}
	}

	/**
	 * Only afterTextChanged acts. The other two callbacks are required by TextWatcher and left
	 * empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
