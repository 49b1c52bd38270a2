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
		// Positions 0 and 11 (the "默认主题" and "热门主题" labels, around the ten default themes) are
		// ignored. Any other position adds its theme name as a tag.
		if (position != 0 && position != 11) {
			String theme = IshareThemeActivity.getThemeNames(themeActivity).get(position);
			IshareThemeActivity.addTagFrom(themeActivity, theme);
		}
	}
}
