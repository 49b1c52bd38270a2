/*
 * Handles a delivery-receipt broadcast for the chat screen. It finds the message given by the
 * intent's msgid in the conversation keyed by its from extra, sets that message's isDelivered flag
 * and redraws the chat list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.brivirix.iparty.imessage2.NewChatActivity;

public class DeliveryReceiver extends BroadcastReceiver {
    final NewChatActivity activity;

    public DeliveryReceiver(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Consumes the ordered broadcast so that receivers of lower priority do not see this
        // receipt.
        abortBroadcast();

        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");

        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            EMMessage msg = conversation.getMessage(msgid);

            if (msg != null) {

                msg.isDelivered = true;
            }
        }
        // The redraw happens even when no matching conversation or message was found.
        activity.chatAdapter.notifyDataSetChanged();
    }

}
