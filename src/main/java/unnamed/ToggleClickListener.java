/*
 * Switches the chat's bottom bar between the voice button and the text input. The flag is read
 * before the switch: true shows the voice button, false shows the input and focuses it. The flag
 * is then flipped.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.imessage.ImessageChatActivity;

public class ToggleClickListener implements View.OnClickListener {

	final ImessageChatActivity activity;
	
	public ToggleClickListener(ImessageChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ImessageChatActivity.getBottomLayout(activity).removeAllViews();
		if (ImessageChatActivity.isRecording(activity)) {
			ImessageChatActivity.getBottomLayout(activity).addView(ImessageChatActivity.getVoiceButton(activity));
		} else {
			ImessageChatActivity.getBottomLayout(activity).addView(ImessageChatActivity.getInputEdit(activity));
			// edittext获取焦点
			ImessageChatActivity.getInputEdit(activity).requestFocus();
		}
		ImessageChatActivity.setRecording(activity, !ImessageChatActivity.isRecording(activity));
	}

}
