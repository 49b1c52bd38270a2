/*
 * Writes an upload's progress into a chat row's percent label when run; for example, 45 becomes
 * '45%'.
 */
package unnamed;

class ImageProgressRunnable implements Runnable {
    private final ViewHolder holder;
    private final int progress;
    final ImageSendCallback callback;

    ImageProgressRunnable(ImageSendCallback callback0, ViewHolder holderv, int progress0) {
        callback = callback0;
        holder = holderv;
        progress = progress0;
    }

    public void run() {
        holder.percentText.setText(progress + "%");
    }
}
