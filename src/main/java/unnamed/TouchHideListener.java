/*
 * On any touch of its view, closes the keyboard and the extra panels and returns the input area to
 * text mode.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.imessage2.NewChatActivity;

public class TouchHideListener implements View.OnTouchListener {
    final NewChatActivity activity;

    public TouchHideListener(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.moreLayout.setVisibility(View.GONE);
        activity.textModeLayout.setVisibility(View.VISIBLE);
        activity.voiceButton.setVisibility(View.INVISIBLE);
        activity.faceLayout.setVisibility(View.GONE);
        activity.extraLayout.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual, for example by scrolling a list.
        return false;
    }
}
