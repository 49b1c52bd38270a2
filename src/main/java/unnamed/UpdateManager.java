/*
 * Runs the in-app update flow as a process-wide singleton. checkUpdate loads the installed version
 * and starts CheckThread, and CheckHandler turns its result into the update prompt. Confirming the
 * prompt opens the download dialog and starts DownloadTask on its own thread, which reports
 * through UpdateHandler. installApk then hands the verified file to the system installer. The
 * helper classes share state by reading and writing this class's package-private fields directly,
 * some of them from background threads.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {
    private static UpdateManager instance;
    ProgressDialog checkDialog;
    Dialog downloadDialog;
    ProgressBar progressBar;
    TextView progressText;
    boolean cancelled;
    int progress;
    private Thread downloadThread;
    String totalSize;
    String downloadedSize;
    Context context;
    String updateMessage = "";
    String downloadUrl = "";
    String saveDir = "";
    String apkPath = "";
    String tmpPath = "";
    String versionName = "";
    int versionCode;
    ResultDetails latestVersion;
    /**
     * Handler() binds to the Looper of the thread that constructs the singleton, so the first
     * getInstance call must come from a thread that has a Looper, such as the main thread.
     */
    Handler handler = new UpdateHandler(this);
    private Runnable downloadRunnable = new DownloadTask(this);
    private Dialog updateDialog;
    private Dialog alertDialog;
    private UpdateScreenTracker screenTracker;
    /** The update prompt waits for a screen: the one that asked for the check has closed. */
    boolean promptPending;

    public static UpdateManager getInstance() {
        if (instance == null) instance = new UpdateManager();
        // Reset on every call because DownloadTask's loop stops as soon as it sees cancelled set.
        // A flag left over from an earlier cancel would end the next download after one buffer.
        instance.cancelled = false;
        return instance;
    }

    final void showResultDialog(int resultCode) {
        // Only one result notice is kept: an earlier one is closed before the new one is built.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("系统提示");
        // 0 means already up to date, and 1 means the version info could not be fetched. Any other
        // code leaves only the title.
        if (resultCode == 0) {
            builder.setMessage("您当前已经是最新版本");
        } else if (resultCode == 1) {
            builder.setMessage("无法获取版本更新信息");
        }
        builder.setPositiveButton("确定", null);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void loadVersionInfo() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    final void showUpdateDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // Shown by the screen tracker when the screen that follows comes up.
            promptPending = true;
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("立即更新", new UpdateConfirmListener(this));
        builder.setNegativeButton("以后再说", new LaterClickListener(this));
        updateDialog = builder.create();
        updateDialog.show();
    }

    final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在下载新版本");
        View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        builder.setView(view);
        builder.setNegativeButton("取消", new DownloadCancelClickListener(this));
        builder.setOnCancelListener(new DownloadCancelListener(this));
        downloadDialog = builder.create();
        // Outside touches do not cancel the dialog. The back key does, which reaches
        // DownloadCancelListener and sets cancelled.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        startDownload();
    }

    private void startDownload() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    final void installApk() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) return;
        // A file whose signer does not match the installed app is deleted, so the next attempt
        // downloads it again instead of reusing it.
        if (!hasSameSigner(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Fails for an unreadable archive, an archive without signatures, or an archive for a
        // different package name.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) return false;
        if (!context.getPackageName().equals(archiveInfo.packageName)) return false;
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each equal to
            // its counterpart.
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    public void checkUpdate(Context context, boolean detail) {
        this.context = context;
        loadVersionInfo();
        // Main closes right after starting the check: its dialogs go to the screen that follows.
        Application application = (Application) context.getApplicationContext();
        // One tracker per Application: a new one is created and registered only when the context
        // belongs to a different Application object.
        if (screenTracker == null || screenTracker.application != application) {
            screenTracker = new UpdateScreenTracker(this, application);
            application.registerActivityLifecycleCallbacks(screenTracker);
        }
        if (detail) {
            // With detail set and no progress dialog held, a cancelable, indeterminate one is
            // shown. If one is held and it or the result notice is still showing, the call returns
            // so that checks do not overlap.
            if (checkDialog == null) {
                checkDialog = ProgressDialog.show(this.context, null, "正在检测，请稍后...", true, true);
            } else if (checkDialog.isShowing() || (alertDialog != null && alertDialog.isShowing()))
                return;
        }
        Handler checkUp = new CheckHandler(this, detail);
        (new CheckThread(this, checkUp)).start();
    }

}
