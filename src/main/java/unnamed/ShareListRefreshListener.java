/*
 * Pull-to-refresh resets paging and marks a refresh. Load-more keeps page and lastId and appends
 * to the list.
 */
package unnamed;

import com.brivirix.myview.mylistview.XListView;

class ShareListRefreshListener implements XListView.IXListViewListener {
	final ShareListView owner;

	ShareListRefreshListener(ShareListView owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.refreshing = false;
		owner.getShareList();
	}

	@Override
	public void onRefresh() {
		owner.resetPaging();
		owner.refreshing = true;
		owner.getShareList();
	}

}
