/*
 * Switches the theme page to its second tab, index 1, whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.theme.ThemePage;

public class ThemePageSecondTabClickListener implements OnClickListener{

	final ThemePage tPage;
	
	public ThemePageSecondTabClickListener(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void onClick(View arg0) {
		ThemePage.selectTab(tPage, 1);
		
	}

}
