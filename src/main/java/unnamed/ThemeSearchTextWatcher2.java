/*
 * Ties the search activity's buttons to the watched text. With any text, the search button turns
 * black, highlighted and clickable and the clear button shows; when empty, search is greyed and
 * unclickable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivirix.iparty.R;
import com.brivirix.iparty.theme.ThemeSearchActivity;

public class ThemeSearchTextWatcher2 implements TextWatcher {

	final ThemeSearchActivity tActivity;
	
	public ThemeSearchTextWatcher2(ThemeSearchActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() > 0) {
			tActivity.searchButton.setTextColor(0xff000000);
			tActivity.searchButton.setBackgroundResource(R.drawable.common_corner_selected);
			tActivity.searchButton.setClickable(true);
			tActivity.clearButton.setVisibility(View.VISIBLE);
		}
		else {
			tActivity.searchButton.setTextColor(tActivity.getResources().getColor(R.color.text_gray));
			tActivity.searchButton.setBackgroundResource(R.drawable.common_corner_deselect);
			tActivity.searchButton.setClickable(false);	
			// INVISIBLE rather than GONE keeps the clear button's space, so the layout does not
			// shift as it toggles.
			tActivity.clearButton.setVisibility(View.INVISIBLE);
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
