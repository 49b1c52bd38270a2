/*
 * A tab choice reports the tab's name when a listener is set, then stores the option as filterType
 * and reloads from the start as a refresh.
 */
package unnamed;

class ShareTabListener implements TabSelectListener {
	final ShareListView owner;

	ShareTabListener(ShareListView owner) {
		this.owner = owner;
	}

	@Override
	public void onTabSelected(int option) {
		if (owner.pullDownListener != null) {
			owner.pullDownListener.onReturn(owner.tabNames[option]);
		}

		owner.resetPaging();
		owner.filterType = option;
		owner.refreshing = true;

		owner.getShareList();
	}

}
