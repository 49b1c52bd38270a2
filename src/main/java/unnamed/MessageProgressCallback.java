/*
 * Tracks a sent message for its chat row and does its view work on the UI thread through the
 * adapter's activity. Progress updates the percent label, but only for image messages. Success
 * hides an image's progress views and then redraws the list.
 */
package unnamed;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageProgressCallback implements EMCallBack {

    private final ViewHolder holder;
    private final EMMessage message;
    final ChatAdapter adapter;


    MessageProgressCallback(ChatAdapter adapter0, EMMessage message0, ViewHolder holder0) {
        adapter = adapter0;
        message = message0;
        holder = holder0;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new MessageSuccessRunnable(this, message, holder));
    }

    public void onProgress(final int progress, String status) {
        // update progress
        if (message.getType() == EMMessage.Type.IMAGE) {
            adapter.activity.runOnUiThread(new ProgressTextRunnable(this, holder, progress));
        }

    }

    public void onError(int code, String message) {
    }
}
