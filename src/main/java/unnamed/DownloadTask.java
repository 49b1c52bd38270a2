/*
 * Runs on UpdateManager's download thread. It picks a folder on external storage, downloads the
 * new APK from downloadUrl into a .tmp file, and renames that file to the .apk name once the
 * stream ends. Progress goes out by writing the manager's progress and size fields and posting
 * message 1 to its handler. Message 0 reports that no storage path was set, and message 2 reports
 * a finished file. An APK already present under the expected name is handed to installApk without
 * downloading again.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {
    final UpdateManager manager;

    DownloadTask(UpdateManager manager) {
        this.manager = manager;
    }

    public void run() {
        try {
            String apkName = "iPartyApp_" + manager.latestVersion.getAccountName() + ".apk";
            String tmpApk = "iPartyApp_" + manager.latestVersion.getAccountName() + ".tmp";
            // The paths are set only when external storage is mounted. Otherwise apkPath keeps its
            // previous value, which is "" on a fresh manager and leads to message 0.
            boolean sdCardExist = Environment.getExternalStorageState().equals("mounted");
            if (sdCardExist) {
                manager.saveDir = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append("/iParty/Update/").toString();
                File file = new File(manager.saveDir);
                if (!file.exists()) file.mkdirs();
                manager.apkPath = (new StringBuilder(String.valueOf(manager.saveDir))).append(apkName).toString();
                manager.tmpPath = (new StringBuilder(String.valueOf(manager.saveDir))).append(tmpApk).toString();
            }
            if (manager.apkPath == null || manager.apkPath.equals("")) {
                manager.handler.sendEmptyMessage(0);
                return;
            }
            File apkFile = new File(manager.apkPath);
            // A cancelled or failed download leaves only the .tmp file behind, so the next attempt
            // still downloads. FileOutputStream truncates that file before writing.
            if (!apkFile.exists()) {
                // download into a temporary file and rename it once complete
                File tmpFile = new File(manager.tmpPath);
                FileOutputStream fos = new FileOutputStream(tmpFile);
                InputStream is = null;
                try {
                    URL url = new URL(manager.downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length; progress then
                    // stays at 0.
                    int totalSize = conn.getContentLength();
                    is = conn.getInputStream();
                    DecimalFormat df = new DecimalFormat("0.00");
                    float totalSizeKB = (float) totalSize / 1024;
                    float totalSizeMB = totalSizeKB / 1024;
                    // Example: 2,097,152 bytes gives 2048 KB and the text "2.00MB".
                    manager.totalSize = (new StringBuilder(String.valueOf(df.format(totalSizeMB)))).append("MB").toString();
                    int downloadSize = 0;
                    byte[] buffer = new byte[1024];
                    do {
                        int numRead = is.read(buffer);
                        // read returns -1 at the end of the stream, and that value is not added to
                        // the count.
                        if (numRead > 0) downloadSize += numRead;
                        float downloadSizeKB = (float) downloadSize / 1024;
                        float downloadSizeMB = downloadSizeKB / 1024;
                        manager.downloadedSize = (new StringBuilder(String.valueOf(df.format(downloadSizeMB)))).append("MB").toString();
                        // Example: 524,288 of 2,097,152 bytes gives 25. The int cast truncates, so
                        // 99.9 shows as 99.
                        manager.progress = totalSize > 0 ? (int) (((float) downloadSize / (float) totalSize) * 100) : 0;
                        // Posted before the end-of-stream check, so the last update shows the
                        // complete size.
                        manager.handler.sendEmptyMessage(1);
                        if (numRead <= 0) {
                            if (tmpFile.renameTo(apkFile)) manager.handler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buffer, 0, numRead);
                    } while (!manager.cancelled);
                } finally {
                    fos.close();
                    if (is != null) is.close();
                }
            } else {
                manager.downloadDialog.dismiss();
                manager.installApk();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
