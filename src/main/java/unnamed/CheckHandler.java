/*
 * Turns the result that CheckThread posts into UI on the thread that built this handler. A newer
 * server version fills in UpdateManager's download URL and message and opens the update prompt. An
 * equal or older version, or a failed check, shows a notice, but only when showProgress is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CheckHandler extends Handler {
    final UpdateManager manager;
    private final boolean showProgress;

    CheckHandler(UpdateManager manager, boolean showProgress) {
        this.manager = manager;
        this.showProgress = showProgress;
    }

    @Override
    public void handleMessage(Message msg) {
        // the check dialog was dismissed by the user: ignore the result
        if (manager.checkDialog != null && !manager.checkDialog.isShowing()) return;
        if (showProgress && (manager.checkDialog != null)) {
            manager.checkDialog.dismiss();
            manager.checkDialog = null;
        }
        if (msg.what == 1) {
            manager.latestVersion = (ResultDetails) msg.obj;
            if (manager.latestVersion != null) {
                int lastVersionCode = ValueUtils.parseIntOrDefault(manager.latestVersion.getAccountId(), 1);
                // Example: installed code 5 against a server value of "7" gives 5 < 7, so the
                // prompt opens. An equal value counts as up to date. The second argument, 1, is
                // passed as the fallback.
                if (manager.versionCode < lastVersionCode) {
                    manager.downloadUrl = manager.latestVersion.getAccountPhone();
                    manager.updateMessage = manager.latestVersion.getAccountEmail();
                    manager.showUpdateDialog();
                } else {
                    if (showProgress) manager.showResultDialog(0);
                }
            }
        } else {
            if (showProgress) manager.showResultDialog(1);
        }
    }
}
