/*
 * Switches the discover theme page to theme 1 when its view is tapped, the counterpart of
 * ThemeFirstTabClickListener with 0.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverThemeActivity;

public class ThemeSecondTabClickListener implements View.OnClickListener {

	final DiscoverThemeActivity activity;

	public ThemeSecondTabClickListener(DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void onClick(View v) {
		DiscoverThemeActivity.switchTheme(activity, 1);
	}

}
