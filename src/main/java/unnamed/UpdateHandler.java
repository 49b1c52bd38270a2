/*
 * Applies DownloadTask's reports to the UI on the thread that created the manager. Code 0 closes
 * the dialog and warns about storage. Code 1 copies the progress and the "downloaded/total" text
 * into the dialog. Code 2 closes the dialog and starts installation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                manager.downloadDialog.dismiss();
                Toast.makeText(manager.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                break;
            case 1:
                manager.progressBar.setProgress(manager.progress);
                manager.progressText.setText(manager.downloadedSize + "/" + manager.totalSize);
                break;
            case 2:
                manager.downloadDialog.dismiss();
                manager.installApk();
                break;
        }
    }
}
