/*
 * Receives the outcome of sending an image message and moves each update for its chat row onto the
 * UI thread through the adapter's activity. Progress changes the percent label, success hides the
 * progress views and an error marks the row as failed.
 */
package unnamed;

import android.util.Log;

import com.easemob.EMCallBack;

class ImageSendCallback implements EMCallBack {
    private final ViewHolder holder;
    final ChatAdapter adapter;

    ImageSendCallback(ChatAdapter adapter0, ViewHolder holderv) {
        adapter = adapter0;
        holder = holderv;
    }

    public void onSuccess() {
        Log.d("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new ImageSendSuccessRunnable(this, holder));

    }

    @Override
    public void onError(int code, String error) {
        adapter.activity.runOnUiThread(new ImageSendErrorRunnable(this, holder));
    }

    @Override
    public void onProgress(final int progress, String status) {
        // update progress
        adapter.activity.runOnUiThread(new ImageProgressRunnable(this, holder, progress));
    }
}
