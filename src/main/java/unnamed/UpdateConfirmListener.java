/*
 * Positive button of the update prompt: closes the prompt, then opens the download dialog, whose
 * creation also starts the download thread.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateConfirmListener(UpdateManager manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.showDownloadDialog();
    }
}
