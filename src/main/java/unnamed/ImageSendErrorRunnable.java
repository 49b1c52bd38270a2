/*
 * Marks an image message's row as failed. It hides the progress bar and the percent label, shows
 * the failed icon, and shows a short toast that joins two string resources.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brivirix.iparty.R;

class ImageSendErrorRunnable implements Runnable {

    private final ViewHolder holder;
    final ImageSendCallback callback;

    ImageSendErrorRunnable(ImageSendCallback callback0, ViewHolder holderv) {
        callback = callback0;
        holder = holderv;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);
        holder.failedIcon.setVisibility(View.VISIBLE);
        // The duration argument 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(
                callback.adapter.activity,
                callback.adapter.activity.getString(R.string.send_failed) + callback.adapter.activity
                        .getString(R.string.connect_failuer_toast), 0
        ).show();
    }
}
