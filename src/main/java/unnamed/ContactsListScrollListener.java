/*
 * Keeps the contact list's floating section header in step with scrolling. It updates the header
 * letter whenever the top visible row changes, and it pushes the header upward as the next
 * section's first row reaches it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brivirix.iparty.contacts.ContactsListActivity;

public class ContactsListScrollListener implements AbsListView.OnScrollListener {
    final ContactsListActivity activity;

    public ContactsListScrollListener(ContactsListActivity c) {
        this.activity = c;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section = ContactsListActivity.getIndexer(this.activity).getSectionForPosition(firstVisibleItem);
        int nextSectionPosition = ContactsListActivity.getIndexer(this.activity).getPositionForSection(section + 1);
        // Comparing with the stored position skips the update while the same row stays on top.
        // When the top row changes, the header's margin is reset and its text becomes the
        // character at the section's index in the activity's letters string.
        if (firstVisibleItem != ContactsListActivity.getPosition(this.activity)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ContactsListActivity.getContactsLayout(this.activity).getLayoutParams();
            params.topMargin = 0;
            ContactsListActivity.getContactsLayout(this.activity).setLayoutParams(params);
            ContactsListActivity.getIndexHint(this.activity).setText(String.valueOf(ContactsListActivity.getLetters(this.activity).charAt(section)));
        }
        // This applies only when the next section starts right after the top row, that is, when
        // that section's header is about to take over.
        if (nextSectionPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = ContactsListActivity.getContactsLayout(this.activity).getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ContactsListActivity.getContactsLayout(this.activity).getLayoutParams();
                if (bottom < titleHeight) {
                    // The header moves up by the overlap: a 60 px header over a top row whose
                    // bottom is at 40 px gets a top margin of -20.
                    layoutParams.topMargin = (int) ((float) (bottom - titleHeight));
                    ContactsListActivity.getContactsLayout(this.activity).setLayoutParams(layoutParams);
                } else if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0;
                    ContactsListActivity.getContactsLayout(this.activity).setLayoutParams(layoutParams);
                }
            }
        }
        // The position is stored for the comparison on the next scroll callback.
        ContactsListActivity.setPosition(this.activity, firstVisibleItem);
    }
}
