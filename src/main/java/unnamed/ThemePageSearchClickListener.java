/*
 * Opens the theme search activity with the page's current search text and theme type as extras,
 * then clears the input.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.theme.ThemePage;
import com.brivirix.iparty.theme.ThemeSearchActivity;

public class ThemePageSearchClickListener implements OnClickListener {

	final ThemePage tPage;
	
	public ThemePageSearchClickListener(ThemePage page)
	{
		tPage = page;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent themeSearchIntent = new Intent(ThemePage.getActivity(tPage), ThemeSearchActivity.class);
		themeSearchIntent.putExtra("searchText", ThemePage.getSearchInput(tPage).getText().toString());
		themeSearchIntent.putExtra("searchType", ThemePage.getThemeType(tPage));
		ThemePage.getActivity(tPage).startActivity(themeSearchIntent);
		// Clearing runs after the text was copied into the intent, so the search still receives
		// it.
		ThemePage.getSearchInput(tPage).setText("");
	}

}
