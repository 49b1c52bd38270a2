/*
 * Keeps a floating letter heading above the hot-city list in step with scrolling. Each scroll
 * callback finds the section of the first visible row and relabels the heading when that row
 * changes. When the row is the last of its group, the heading is moved up by a negative top
 * margin, so the next group's heading seems to push it out. The first visible position is stored
 * in the activity so the next call can detect a change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brivirix.iparty.iparty.HotCityActivity;

public class HotCityScrollListener implements AbsListView.OnScrollListener {
	final HotCityActivity activity;

	public HotCityScrollListener(HotCityActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int section = HotCityActivity.getIndexer(activity).getSectionForPosition(firstVisibleItem);
		int nextSecPosition = HotCityActivity.getIndexer(activity).getPositionForSection(section+1);
		// On a new first row the margin is reset to 0. The label becomes the hot-city title for
		// rows inside the hot-city block, and otherwise the letter at the section's index.
		if (firstVisibleItem != HotCityActivity.getSelectedPosition(activity)) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) HotCityActivity.getLetterLayout(activity).getLayoutParams();
			params.topMargin = 0;
			HotCityActivity.getLetterLayout(activity).setLayoutParams(params);
			if(firstVisibleItem < HotCityActivity.getHotCities(activity).length)
				//处于热门城市部分
				HotCityActivity.getLetterView(activity).setText("热门城市");
			else
				//其它显示所在分组的字母
				HotCityActivity.getLetterView(activity).setText(String.valueOf(HotCityActivity.getLetters(activity).charAt(section)));
		}
		/**需要处理只有两种状态:
		 * 1、即将悬浮顶上过程中(Pushed state)：此时为当前位首位置的Item与下一位置（下一Section的firsttItem）的Item距离小于悬浮区域顶
		 * 2、悬浮在顶状态(Normal state)：此时首位置的Item与下一位置的Item的距离超出悬浮区域顶，并且此时首位置Item是其Section的第一个Item
		 **/
		if((firstVisibleItem + 1 == HotCityActivity.getHotCities(activity).length) || nextSecPosition == firstVisibleItem + 1){
			View firstView = view.getChildAt(0);//取第一个Item，此时已进入Pushed或Normal状态
			if(firstView != null){
				float offset = 0;
				int color = HotCityActivity.getLetterLayout(activity).getHeight();//顶部悬浮元素高度
				int bottom = firstView.getBottom();//当前首位置Item的底部(bottom)离屏幕最顶部（top）的距离，即为下方部分的长度
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) HotCityActivity.getLetterLayout(activity).getLayoutParams();
				// For example, a heading 40 px tall and a first row whose bottom is at 25 px give
				// a topMargin of -15, which moves the heading 15 px up past the top.
				if(bottom < color) {
					//Pushed状态，首位置的Item将悬浮在顶部，故设悬浮部件的top为一个负值(0是最顶处，负值在其上方)
					offset = (float)(bottom - color);
					//当前首位置的Item下方部分长度小于悬浮区域，说明此首位置Item为将进入Pushed或已在Pushed状态
					params.topMargin = (int) offset;//设置顶部Margin即可控制部件在Y轴的移动
					HotCityActivity.getLetterLayout(activity).setLayoutParams(params);
				}else if(params.topMargin != 0){
					//考虑从Pushed状态Scroll回到Normal状态的情况
					params.topMargin = 0;
					HotCityActivity.getLetterLayout(activity).setLayoutParams(params);
				}
			}
		}
		// Saved last so the next call compares against this call's first row.
		HotCityActivity.setSelectedPosition(activity, firstVisibleItem);
	}

}
