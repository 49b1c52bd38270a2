/*
 * Starts the theme search screen with the current search text and theme type as extras, then
 * clears the input.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.discover.DiscoverThemeActivity;
import com.brivirix.iparty.theme.ThemeSearchActivity;

public class ThemeSearchClickListener implements View.OnClickListener {

	final DiscoverThemeActivity activity;

	public ThemeSearchClickListener(DiscoverThemeActivity aDiscoverThemeActivity){
		this.activity=aDiscoverThemeActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DiscoverThemeActivity.getActivityContext(activity), ThemeSearchActivity.class);
		intent.putExtra("searchText", DiscoverThemeActivity.getSearchInput(activity).getText().toString());
		intent.putExtra("searchType", DiscoverThemeActivity.getThemeType(activity));
		DiscoverThemeActivity.getActivityContext(activity).startActivity(intent);
		// The input is cleared after the extra is set, so the search text still goes to the next
		// screen.
		DiscoverThemeActivity.getSearchInput(activity).setText("");
	}

}
