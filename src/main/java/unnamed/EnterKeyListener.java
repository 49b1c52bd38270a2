package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.brivirix.iparty.imessage.ImessageChatActivity;

public class EnterKeyListener implements View.OnKeyListener {

	final ImessageChatActivity activity;
	
	public EnterKeyListener(ImessageChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Enter sends the message. Only Enter key events are consumed; others reach the field.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			ImessageChatActivity.triggerSendText(activity);// 点击回车键实现发送消息
		}
		return keyCode == KeyEvent.KEYCODE_ENTER;
	}

}
