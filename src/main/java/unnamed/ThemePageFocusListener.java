/*
 * Shows the theme page's search button while the watched view has focus, and removes it from
 * layout with GONE when focus leaves.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.brivirix.iparty.theme.ThemePage;

public class ThemePageFocusListener implements OnFocusChangeListener {

	final ThemePage tPage;
	
	public ThemePageFocusListener(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
			ThemePage.getSearchButton(tPage).setVisibility(View.VISIBLE);
		}
		else
		{
			ThemePage.getSearchButton(tPage).setVisibility(View.GONE);
		}
	}

}
