/*
 * Receives roster.newmessage broadcasts. When the IMessage under imessage.key comes from the user
 * currently chatted with, it is appended to the activity's list and empty message 0 is sent to the
 * handler. Other actions and other users' messages are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivirix.iparty.app.entities.IMessage;
import com.brivirix.iparty.imessage.ChatActivity;

public class NewMessageReceiver extends BroadcastReceiver {

	final ChatActivity activity;
	
	public NewMessageReceiver(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("roster.newmessage".equals(intent.getAction())) {
			IMessage message = intent.getParcelableExtra("imessage.key");
			// 判断消息是不是当前聊天好友的消息
			if (message.getWithUser().equals(ChatActivity.getWithUser(activity))) {
				ChatActivity.getMessages(activity).add(message);
				ChatActivity.getHandler(activity).sendEmptyMessage(0);
			}
		} 
	}

}
