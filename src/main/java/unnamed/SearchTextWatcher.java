/*
 * Forwards each text change to one of two filter targets; each constructor sets one target and
 * leaves the other null.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;

/**
 * Filters the contacts list, or the conversation list, by the search text on every change.
 */
public class SearchTextWatcher implements TextWatcher {
	final ContactsListActivity activity;
	final ChatAllHistoryFragment fragment;

	public SearchTextWatcher(ContactsListActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public SearchTextWatcher(ChatAllHistoryFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The fragment is checked first; when it is null, the activity set by the other
		// constructor takes the text.
		if (fragment != null) {
			// The fragment gets the CharSequence as it is, while the activity gets it as a String.
			ChatAllHistoryFragment.filter(fragment, s);
		} else {
			ContactsListActivity.filter(activity, s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
