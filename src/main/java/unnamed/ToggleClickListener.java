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
		// Clears the input slot, then adds the voice button or the text input, based on the flag
		// before it flips.
		ImessageChatActivity.getInputContainer(activity).removeAllViews();
		if (ImessageChatActivity.isPanelShown(activity)) {
			ImessageChatActivity.getInputContainer(activity).addView(ImessageChatActivity.getVoiceButton(activity));
		} else {
			ImessageChatActivity.getInputContainer(activity).addView(ImessageChatActivity.getTextInput(activity));
			// edittext获取焦点
			ImessageChatActivity.getTextInput(activity).findFocus();
		}
		// The flag is inverted last, so the check above reads the old state.
		ImessageChatActivity.setPanelShown(activity, !ImessageChatActivity.isPanelShown(activity));
	}

}
