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
			// Paging is reset before loading so the new tab starts from its first page, flagged as
			// a refresh.
			IpartyFragment.resetPagingFor(fragment);
			fragment.startLoading();
			IpartyFragment.setRefreshing(fragment, true);
			// Tab 0 shows the header at full height and turns pull-refresh off. Other tabs shrink
			// it to 1 px, hide it and turn pull-refresh on.
			if(index == 0){
				AbsListView.LayoutParams p = (AbsListView.LayoutParams) IpartyFragment.getHeaderView(fragment).getLayoutParams();
				p.height = IpartyFragment.getHeaderHeight(fragment);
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
			// Recorded last, so the check above still sees the previous tab during the switch.
			IpartyFragment.setSelectedTab(fragment, index);
		}
	}

}
