/*
 * Enables the theme page's search button only while the watched text is non-empty. With text, the
 * button turns black, highlighted and clickable; when empty, it is greyed, deselected and
 * unclickable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.theme.ThemePage;

public class ThemePageTextWatcher implements TextWatcher {

	final ThemePage tPage;
	
	public ThemePageTextWatcher(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() > 0) {
			ThemePage.getSearchButton(tPage).setTextColor(0xff000000);
			ThemePage.getSearchButton(tPage).setBackgroundResource(R.drawable.common_corner_selected);
			ThemePage.getSearchButton(tPage).setClickable(true);
		}
		else {
			// The grey colour is read from the resources of the page's container layout.
			ThemePage.getSearchButton(tPage).setTextColor(ThemePage.getContainerLayout(tPage).getResources().getColor(R.color.text_gray));
			ThemePage.getSearchButton(tPage).setBackgroundResource(R.drawable.common_corner_deselect);
			ThemePage.getSearchButton(tPage).setClickable(false);	
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
