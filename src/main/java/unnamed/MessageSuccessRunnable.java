/*
 * Finishes a successful send on the UI thread. Image rows lose their progress bar and percent
 * label, and then the whole list is redrawn.
 */
package unnamed;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageSuccessRunnable implements Runnable {
    private final EMMessage message;
    private final ViewHolder holder;
    final MessageProgressCallback callback;

    MessageSuccessRunnable(MessageProgressCallback callback0, EMMessage message0, ViewHolder holder0) {
        message = message0;
        holder = holder0;
        callback = callback0;
    }

    @Override
    public void run() {
        // update ui
        if (message.getType() == EMMessage.Type.IMAGE) {
            holder.progressBar.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
        }
        // The redraw runs for every message type, not just for images.
        callback.adapter.notifyDataSetChanged();

    }
}
