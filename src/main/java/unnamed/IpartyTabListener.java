package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.brivirix.iparty.iparty.IpartyFragment;

public class IpartyTabListener implements TabSelectListener {
	final IpartyFragment fragment;
	public IpartyTabListener(IpartyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onTabSelected(int index) {
		// The title updates on every selection, even a reselect. Reloading happens only when the
		// tab changes.
		IpartyFragment.getTitleView(fragment).setText(IpartyFragment.getPopupTitles(fragment)[index]);
		if(IpartyFragment.getSelectedTab(fragment) != index){//切换不同选项卡时
			// Paging is reset so the new tab starts from its first page, flagged as a refresh.
			IpartyFragment.callResetPaging(fragment);
			IpartyFragment.setRefreshing(fragment, true);
			// Tab 0 shows the header at full height and turns pull-refresh off. Other tabs shrink
			// it to 1 px, hide it and turn pull-refresh on.
			if(index == 0){
				AbsListView.LayoutParams p = (AbsListView.LayoutParams) IpartyFragment.getHeaderView(fragment).getLayoutParams();
				// The height read in IpartyFragment.initViews is taken before any layout and is 0, so
				// the header goes back to its own height.
				p.height = AbsListView.LayoutParams.WRAP_CONTENT;
				IpartyFragment.getHeaderView(fragment).setLayoutParams(p);
				IpartyFragment.getHeaderView(fragment).setVisibility(View.VISIBLE);
				IpartyFragment.getListView(fragment).setPullRefreshEnable(false);
			}else{
				AbsListView.LayoutParams p = (AbsListView.LayoutParams) IpartyFragment.getHeaderView(fragment).getLayoutParams();
				p.height = 1;
				IpartyFragment.getHeaderView(fragment).setLayoutParams(p);
				IpartyFragment.getHeaderView(fragment).setVisibility(View.GONE);
				IpartyFragment.getListView(fragment).setPullRefreshEnable(true);
			}
			// Recorded before loading starts, so the load thread reads the new tab.
			IpartyFragment.setSelectedTab(fragment, index);
			fragment.startLoading();
		}
	}

}
