/*
 * Switches the chat input to text mode on click. It resets the input bar background, shows the
 * text layout and hides the more, face and extra panels. The voice button is made INVISIBLE, so it
 * keeps its layout space.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.R;
import com.brivirix.iparty.imessage2.NewChatActivity;

public class ShowTextInputListener implements View.OnClickListener {
    final NewChatActivity activity;

    public ShowTextInputListener(NewChatActivity activity0) {
        activity = activity0;
    }


    @Override
    public void onClick(View v) {
        activity.inputBar.setBackgroundResource(R.drawable.input_bar_normal);
        activity.moreLayout.setVisibility(View.GONE);
        activity.textModeLayout.setVisibility(View.VISIBLE);
        activity.voiceButton.setVisibility(View.INVISIBLE);
        activity.faceLayout.setVisibility(View.GONE);
        activity.extraLayout.setVisibility(View.GONE);
    }
}
