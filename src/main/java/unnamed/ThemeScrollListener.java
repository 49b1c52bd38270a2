/*
 * Keeps the pinned group header above the theme list in step with scrolling. On each scroll it
 * finds where the hot-theme label sits in the activity's theme names. It sets the header title to
 * the default or the hot label, depending on whether the first visible row lies before that
 * position. While the row just above the hot label is first visible, it shifts the header up with
 * a negative top margin, so the incoming group pushes the header out; in every other case the
 * margin returns to 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brivirix.iparty.ishare.IshareThemeActivity;

/**
 * 列表滚动监听器
 * 
 * 
 */
public class ThemeScrollListener implements AbsListView.OnScrollListener {
	final IshareThemeActivity themeActivity;

	public ThemeScrollListener(IshareThemeActivity themeActivity) {
		this.themeActivity = themeActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) IshareThemeActivity.getHeaderLayout(themeActivity).getLayoutParams();

		// 查找列表中"热门主题"的位置
		int groupIndexOfHotTheme = 0;
		for (int i = 0; i < IshareThemeActivity.getThemeNames(themeActivity).size(); i++) {
			if (IshareThemeActivity.getThemeNames(themeActivity).get(i).equals(IshareThemeActivity.getHotThemeLabel(themeActivity))) {
				groupIndexOfHotTheme = i;
			}
		}

		if (firstVisibleItem < groupIndexOfHotTheme) {
			IshareThemeActivity.getTitleView(themeActivity).setText(IshareThemeActivity.getDefaultThemeLabel(themeActivity));
		} else {
			IshareThemeActivity.getTitleView(themeActivity).setText(IshareThemeActivity.getHotThemeLabel(themeActivity));
		}

		if (groupIndexOfHotTheme - 1 == firstVisibleItem) {
			View firstVisibleView = view.getChildAt(0);
			if (firstVisibleView != null) {
				int headLayoutMeasureHeight = IshareThemeActivity.getHeaderLayout(themeActivity).getHeight();
				int firstVisibleViewBottom = firstVisibleView.getBottom();
				if (firstVisibleViewBottom < headLayoutMeasureHeight) {
					// For example, a header 40 pixels high and a row bottom at 25 give a top
					// margin of -15.
					marginLayoutParams.topMargin = firstVisibleViewBottom - headLayoutMeasureHeight;
					IshareThemeActivity.getHeaderLayout(themeActivity).setLayoutParams(marginLayoutParams);
				} else if (marginLayoutParams.topMargin != 0) {
					marginLayoutParams.topMargin = 0;
					IshareThemeActivity.getHeaderLayout(themeActivity).setLayoutParams(marginLayoutParams);
				}
			}
		}
		if (firstVisibleItem != groupIndexOfHotTheme - 1 && marginLayoutParams.topMargin != 0) {
			marginLayoutParams.topMargin = 0;
			IshareThemeActivity.getHeaderLayout(themeActivity).setLayoutParams(marginLayoutParams);
		}
	}
}
