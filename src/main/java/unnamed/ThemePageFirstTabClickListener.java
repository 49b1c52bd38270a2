/*
 * Switches the theme page to its first tab, index 0, whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.theme.ThemePage;

public class ThemePageFirstTabClickListener implements OnClickListener {

	final ThemePage tPage;
	
	public ThemePageFirstTabClickListener(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void onClick(View v) {
		ThemePage.selectTab(tPage, 0);
	}

}
