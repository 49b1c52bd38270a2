/*
 * On any touch, makes the contact list focusable and gives it focus. It then returns false, so the
 * touch still goes on to the list's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;

public class ContactsListTouchListener implements View.OnTouchListener {
    final ContactsListActivity activity;

    public ContactsListTouchListener(ContactsListActivity c) {
        this.activity = c;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ContactsListActivity.getListView(this.activity).setFocusable(true);
        ContactsListActivity.getListView(this.activity).setFocusableInTouchMode(true);
        ContactsListActivity.getListView(this.activity).requestFocus();
        return false;
    }
}
