/*
 * Routes a new-message broadcast for the chat screen. Messages for another conversation go to
 * addNewMessage, while those for the open conversation refresh the adapter and scroll to the last
 * row.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.brivirix.iparty.imessage2.NewChatActivity;

public class NewMessageReceiver2 extends BroadcastReceiver {
    final NewChatActivity activity;

    public NewMessageReceiver2(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();

        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        // 如果是群聊消息，获取到group id
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            // For a group message the conversation is keyed by the group id in the message's to
            // field, not by the sender. That id has to replace from before the comparison with
            // toUserName.
            from = message.getTo();
        }
        if (!from.equals(activity.toUserName)) {
            // 消息不是发给当前会话
            activity.addNewMessage(message);
            return;
        } else {
            activity.chatAdapter.refresh();
            // getCount() - 1 is the last row, for example row 29 of 30.
            activity.messageListView.setSelection(activity.messageListView.getCount() - 1);
        }

    }
}
