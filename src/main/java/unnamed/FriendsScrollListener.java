/*
 * Keeps a pinned section header above the contacts list in step with scrolling. It hides the
 * header at the top of the list, sets its letter from the section of the first visible row, and
 * pushes it up as the next section's first row arrives. The last first-visible position is stored
 * back on the activity, so the margin and letter are reset only when that position changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brivirix.iparty.contacts.ContactsListActivity;

public class FriendsScrollListener implements AbsListView.OnScrollListener {
	final ContactsListActivity fragment;

	public FriendsScrollListener(ContactsListActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Row 0 is the top of the list, so no pinned header is shown there.
		if (firstVisibleItem < 1) {
			ContactsListActivity.getContactsLayout(fragment).setVisibility(
					View.GONE);
		} else {
			int sectionnumber = ContactsListActivity
					.getIndexer(fragment).getSectionForPosition(firstVisibleItem);
			int nextSectionPosition = ContactsListActivity
					.getIndexer(fragment).getPositionForSection(sectionnumber + 1);
			if (firstVisibleItem != ContactsListActivity.getPosition(fragment)) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ContactsListActivity
						.getContactsLayout(fragment).getLayoutParams();
				params.topMargin = 0;
				ContactsListActivity.getContactsLayout(
						fragment).setLayoutParams(params);
				ContactsListActivity.getIndexHint(fragment).setText(
						String.valueOf(ContactsListActivity.getLetters(fragment)
								.charAt(sectionnumber)));
			}
			// When the next section starts right below the first visible row and that row's bottom
			// is above the header's height, the header is shifted up by the overlap: a height of
			// 40 and a bottom of 25 give a top margin of -15.
			if (nextSectionPosition == firstVisibleItem + 1) {
				View childView = view.getChildAt(0);
				if (childView != null) {
					int titleHeight = ContactsListActivity
							.getContactsLayout(fragment).getHeight();
					int bottom = childView.getBottom();
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ContactsListActivity
							.getContactsLayout(fragment).getLayoutParams();
					if (bottom < titleHeight) {
						float pushedDistance = bottom - titleHeight;
						params.topMargin = (int) pushedDistance;
						ContactsListActivity.getContactsLayout(
								fragment).setLayoutParams(params);
					} else {
						// Resetting only a non-zero margin skips a layout pass when the header
						// already sits at rest.
						if (params.topMargin != 0) {
							params.topMargin = 0;
							ContactsListActivity.getContactsLayout(
									fragment).setLayoutParams(
									params);
						}
					}
				}
			}
			ContactsListActivity.setPosition(fragment, firstVisibleItem);
		}
	}
}
