package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.friendslist.FriendsFragment;

public class FriendsTouchListener implements View.OnTouchListener {
	

	final FriendsFragment fragment;

	public FriendsTouchListener(FriendsFragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Any touch moves focus to the list. Returning false lets the touch carry on to normal
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		FriendsFragment.getListView(fragment).setFocusable(true);
		FriendsFragment.getListView(fragment).setFocusableInTouchMode(true);
		FriendsFragment.getListView(fragment).requestFocus();
		return false;
	}

}
