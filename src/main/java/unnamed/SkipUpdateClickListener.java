/*
 * Handles the update dialog's skip button: it closes the dialog and goes on to autoLoginOrExit,
 * the same step the update button ends in.
 */
package unnamed;

import android.content.DialogInterface;

class SkipUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;

    SkipUpdateClickListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        this.updateChecker.autoLoginOrExit();
    }
}
