/*
 * Click listener for a theme page that ignores every click; the page it holds is never read.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.theme.ThemePage;

public class ThemePageEmptyClickListener implements OnClickListener {

	final ThemePage tPage;
	
	public ThemePageEmptyClickListener(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void onClick(View arg0) {
		
	}

}
