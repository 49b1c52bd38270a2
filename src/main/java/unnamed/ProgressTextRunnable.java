/*
 * Shows a message's upload progress as a percentage in its chat row when run; a progress of 80
 * reads '80%'.
 */
package unnamed;

class ProgressTextRunnable implements Runnable {
    private final ViewHolder holder;
    private final int progress;
    final MessageProgressCallback callback;

    ProgressTextRunnable(MessageProgressCallback callback0, ViewHolder holder0, int progress0) {
        callback = callback0;
        holder = holder0;
        progress = progress0;
    }

    public void run() {
        holder.percentText.setText(progress + "%");
    }
}
