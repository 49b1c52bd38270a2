/*
 * Handles clicks on the discover theme page without doing anything, so a view given this listener
 * is clickable but does nothing.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverThemeActivity;

public class ThemeNoOpClickListener implements View.OnClickListener {

	final DiscoverThemeActivity activity;

	public ThemeNoOpClickListener(
			DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
