/*
 * Shows the theme page's search button only while the watched view has focus. When focus leaves,
 * GONE removes the button from the layout.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverThemeActivity;

public class ThemeFocusChangeListener implements View.OnFocusChangeListener {
	

	final DiscoverThemeActivity activity;

	public ThemeFocusChangeListener(DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
			DiscoverThemeActivity.getSearchButton(activity).setVisibility(View.VISIBLE);
		else
			DiscoverThemeActivity.getSearchButton(activity).setVisibility(View.GONE);
	}
}
