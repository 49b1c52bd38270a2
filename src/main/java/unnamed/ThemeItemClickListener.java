package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brivirix.iparty.ishare.IshareThemeActivity;

/**
 * 主题列表点击监听器
 * 
 * 
 */
public class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final IshareThemeActivity themeActivity;

	public ThemeItemClickListener(IshareThemeActivity themeActivity) {
		this.themeActivity = themeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 9 are ignored. Any other position adds its theme name as a tag.
		if (position != 0 && position != 9) {
			String theme = IshareThemeActivity.getThemeNames(themeActivity).get(position);
			IshareThemeActivity.addTagFrom(themeActivity, theme);
		}
	}
}
