/*
 * Removes a tag from IshareThemeActivity when its view is tapped. The view's tag must hold a
 * decimal integer, which is passed to removeTagAt as the index; otherwise parseInt throws.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.ishare.IshareThemeActivity;

/**
 * 标记click
 * 
 * 
 */
public class ThemeTagClickListener implements View.OnClickListener {

	final IshareThemeActivity themeActivity;

	public ThemeTagClickListener(IshareThemeActivity themeActivity) {
		this.themeActivity = themeActivity;
	}

	@Override
	public void onClick(View view) {
		int tagIndex = Integer.parseInt(view.getTag().toString());
		IshareThemeActivity.removeTagAt(themeActivity, tagIndex);
	}
}
