/*
 * Hides one chat row's progress bar when run. It uses INVISIBLE, so the bar keeps its space in the
 * layout.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable {
    private final ViewHolder holder;
    final ChatAdapter adapter;

    HideViewRunnable(ChatAdapter adapter0, ViewHolder holder0) {
        adapter = adapter0;
        holder = holder0;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
