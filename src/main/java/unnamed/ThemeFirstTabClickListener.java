/*
 * Switches the discover theme page to theme 0 when its view is tapped. ThemeSecondTabClickListener
 * does the same with 1.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverThemeActivity;

public class ThemeFirstTabClickListener implements View.OnClickListener {

	final DiscoverThemeActivity activity;

	public ThemeFirstTabClickListener(DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void onClick(View v) {
		DiscoverThemeActivity.switchTheme(activity, 0);
	}

}
