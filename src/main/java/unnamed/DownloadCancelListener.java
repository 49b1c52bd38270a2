/*
 * Handles the download dialog being cancelled, for example with the back key: closes it and sets
 * cancelled so DownloadTask stops reading.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final UpdateManager manager;

    DownloadCancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        manager.cancelled = true;
    }
}
