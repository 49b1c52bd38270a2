/*
 * Connects the list's pull-to-refresh and load-more to the fragment. Refresh resets paging and
 * sets the refreshing flag before loading; load more keeps the current paging and clears the flag.
 */
package unnamed;

import com.brivirix.iparty.iparty.IpartyFragment;
import com.brivirix.myview.mylistview.XListView.IXListViewListener;

public class IpartyRefreshListener implements IXListViewListener {
	final IpartyFragment fragment;
	public IpartyRefreshListener(IpartyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		//加载更多
		IpartyFragment.setRefreshing(fragment, false);
		fragment.startLoading();
	}

	@Override
	public void onRefresh() {
		//刷新重置页，开始加载
		IpartyFragment.callResetPaging(fragment);
		IpartyFragment.setRefreshing(fragment, true);
		fragment.startLoading();
	}

}
