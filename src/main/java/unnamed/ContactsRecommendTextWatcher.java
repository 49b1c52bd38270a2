/*
 * Switches the recommend screen's search input, button and label between an active look and an
 * idle look. It does this after every edit, so the controls always match whether the text is
 * empty; the two other callbacks do nothing.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.contacts.ContactsRecommendActivity;

public class ContactsRecommendTextWatcher implements TextWatcher {
    final ContactsRecommendActivity activity;

    public ContactsRecommendTextWatcher(ContactsRecommendActivity c) {
        this.activity = c;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text counts as input, even a single space: the text turns black, the input
        // gets the active background, the button becomes clickable and the label turns blue.
        if (s.toString().length() > 0) {
            ContactsRecommendActivity.getSearchInput(this.activity).setTextColor(Color.BLACK);
            ContactsRecommendActivity.getSearchInput(this.activity).setBackgroundResource(2130838320);
            ContactsRecommendActivity.getSearchButton(this.activity).setClickable(true);
            ContactsRecommendActivity.getSearchLabel(this.activity).setTextColor(this.activity.getResources().getColor(R.color.blue_text));
        } else {
            // Both branches set all four properties, so the look depends only on the current text,
            // never on the previous state.
            ContactsRecommendActivity.getSearchInput(this.activity).setTextColor(this.activity.getResources().getColor(R.color.lightgray));
            ContactsRecommendActivity.getSearchInput(this.activity).setBackgroundResource(2130838318);
            ContactsRecommendActivity.getSearchButton(this.activity).setClickable(false);
            ContactsRecommendActivity.getSearchLabel(this.activity).setTextColor(this.activity.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
