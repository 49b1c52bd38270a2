/*
 * Makes the contacts list view focusable and gives it focus on any touch. It then returns false,
 * so the touch still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;

public class FriendsTouchListener implements View.OnTouchListener {
	

	final ContactsListActivity fragment;

	public FriendsTouchListener(ContactsListActivity fragment){
		this.fragment=fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ContactsListActivity.getListView(fragment).setFocusable(true);
		ContactsListActivity.getListView(fragment).setFocusableInTouchMode(true);
		ContactsListActivity.getListView(fragment).requestFocus();
		return false;
	}

}
