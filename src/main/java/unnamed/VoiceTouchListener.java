/*
 * Drives hold-to-talk on the voice button. A press shows the recording popup and the pressed
 * background; a release or cancel removes them. The voice is sent only on a release with y above
 * 0, and moves swap the popup image by the same y test. Returning true keeps the whole gesture on
 * this view.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.view.MotionEvent;
import android.view.View;

import com.brivirix.iparty.imessage.ImessageChatActivity;

public class VoiceTouchListener implements View.OnTouchListener {

	final ImessageChatActivity activity;
	
	public VoiceTouchListener(ImessageChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ImessageChatActivity.getRootLayout(activity).addView(ImessageChatActivity.getPopupView(activity));
			// 设置背景
			ImessageChatActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.record_button_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			ImessageChatActivity.getRootLayout(activity).removeView(ImessageChatActivity.getPopupView(activity));
			ImessageChatActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.record_button_selector);
			// For example, lifting at y = -20, above the button's top edge, removes the popup but
			// doesn't send.
			if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > 0) {
				ImessageChatActivity.triggerSendVoice(activity);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getY() > 0) {
				// Inside or below the button shows one image; sliding above its top edge shows the
				// other.
				ImessageChatActivity.getPopupImage(activity).setImageResource(R.drawable.record2);
			} else {
				ImessageChatActivity.getPopupImage(activity).setImageResource(R.drawable.record1);
			}
		}
		return true;
	}

}
