/*
 * Cancel button of the download dialog: closes the dialog and sets the manager's cancelled flag,
 * which DownloadTask's read loop checks after each written buffer.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    DownloadCancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.cancelled = true;
    }
}
