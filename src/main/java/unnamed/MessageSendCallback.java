/*
 * Reports the result of a message send back to the chat adapter. Success and error both call
 * updateMessageStatus with the same message and row holder, and progress reports are ignored.
 */
package unnamed;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {

    private final ViewHolder holder;
    private final EMMessage message;
    final ChatAdapter adapter;


    MessageSendCallback(ChatAdapter adapter0, EMMessage message0, ViewHolder holder0) {
        adapter = adapter0;
        message = message0;
        holder = holder0;
    }

    public void onSuccess() {
        adapter.updateMessageStatus(message, holder);
    }

    public void onProgress(int progress, String status) {
    }

    public void onError(int code, String error) {
        adapter.updateMessageStatus(message, holder);
    }
}
