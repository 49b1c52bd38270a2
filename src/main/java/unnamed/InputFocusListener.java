/*
 * Swaps the chat input bar's background when focus changes. Gaining focus applies
 * input_bar_normal, and losing focus applies input_bar_focused.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.R;
import com.brivirix.iparty.imessage2.NewChatActivity;

public class InputFocusListener implements View.OnFocusChangeListener {
    final NewChatActivity activity;

    public InputFocusListener(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_normal);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_focused);
        }
    }
}
