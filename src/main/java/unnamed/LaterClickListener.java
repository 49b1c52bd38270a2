/*
 * Negative button of the update prompt: it only closes the dialog and records nothing, so a later
 * check prompts again.
 */
package unnamed;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    LaterClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
