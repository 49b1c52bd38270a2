package unnamed;

import android.view.View;

import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;

/**
 * The clear button of the conversation search: empties the search text, which shows every
 * conversation again, and hides the keyboard.
 */
public class ClearSearchClickListener implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;

	public ClearSearchClickListener(ChatAllHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ChatAllHistoryFragment.getSearchEditText(fragment).getText().clear();
		fragment.hideKeyboard();
	}
}
