package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;

/**
 * Touching the conversation list hides the keyboard; the list still handles the touch.
 */
public class ConversationTouchListener implements View.OnTouchListener {
	final ChatAllHistoryFragment fragment;

	public ConversationTouchListener(ChatAllHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideKeyboard();
		return false;
	}
}
