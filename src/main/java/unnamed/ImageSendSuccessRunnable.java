/*
 * After a successful image send, removes the row's progress bar and percent label with GONE, so
 * they no longer take up any layout space.
 */
package unnamed;

import android.view.View;

class ImageSendSuccessRunnable implements Runnable {
    private final ViewHolder holder;
    final ImageSendCallback callback;

    ImageSendSuccessRunnable(ImageSendCallback callback0, ViewHolder holder0) {
        callback = callback0;
        holder = holder0;
    }

    @Override
    public void run() {
        // update ui
        holder.progressBar.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);
    }
}
