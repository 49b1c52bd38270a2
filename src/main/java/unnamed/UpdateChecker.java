/*
 * Runs the startup version check and then the automatic login. checkVersion sends the request with
 * this object as the listener. onSuccess compares the server's version codes with the installed
 * one and either shows the update dialog or calls autoLoginOrExit. That method logs in with the
 * saved account or opens the login screen. The login reply comes back to the same onSuccess, told
 * apart by its action string, and opens the main screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brivirix.dataprovider.json.struct.Login_loginRequest;
import com.brivirix.dataprovider.json.struct.Public_checkVersionRequest;
import com.brivirix.dataprovider.json.struct.Public_checkVersionResponse;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.UpdataInfo;

public class UpdateChecker implements UpdateListener {
    Activity activity;
    /**
     * Set when lastVersion is newer than the installed version as well; it removes the skip button
     * from the dialog.
     */
    private boolean forceUpdate;
    UpdataInfo updateInfo = null;

    public UpdateChecker(Activity a) {
        this.activity = a;
    }

    /**
     * Only an optional update gets the skip button. Both buttons end in autoLoginOrExit, and the
     * dialog can't be cancelled, so one of them is always chosen.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
        dialog.setTitle("版本更新");
        dialog.setMessage(this.updateInfo.getChangelog());
        dialog.setPositiveButton("更新", new UpdateClickListener(this));
        if (!this.forceUpdate) {
            dialog.setNegativeButton("以后再说", new SkipUpdateClickListener(this));
        }
        // Back would close the dialog and leave the user on the splash: a button must be chosen.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    final void autoLoginOrExit() {
        UserPrefs prefs = new UserPrefs(this.activity, "iparty");
        String account = prefs.getAccount();
        String password = prefs.getPassword();
        // If either saved value is empty, the login screen opens and this activity ends instead of
        // trying a login.
        if (account.equals("") || password.equals("")) {
            IntentNavigator.openLogin((Context) this.activity);
            this.activity.finish();
            return;
        }
        // The first argument is 1 when ValueUtils.isEmail accepts the account, otherwise 0.
        int i = ValueUtils.isEmail(account) ? 1 : 0;
        AppManager2.getInstance().login(i, account, password, this);
    }

    @Override
    public void onFailure(String info) {
        // The version check and the login both use this listener, so a failure in either one shows
        // the message and ends at the login screen.
        ToastUtils.showTipsToastText(this.activity, 2130838335, info);
        IntentNavigator.openLogin((Context) this.activity);
        this.activity.finish();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        int localVersion = 0;
        // Both requests report here. The action of a freshly built request object is the key that
        // tells the two replies apart.
        if (event.getRequest().getAction().equals(new Public_checkVersionRequest().getAction())) {
            this.updateInfo = ((Public_checkVersionResponse) event.getResponse()).getDetails();
            int newVersion;
            int lastVersion;
            if (this.updateInfo != null) {
                String newVersionName = this.updateInfo.getNewVersion();
                String lastVersionName = this.updateInfo.getLastVersion();

                try {
                    // If the package lookup fails, localVersion stays 0.
                    localVersion = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace(System.err);
                }
                try {
                    // A server value that can't be parsed falls back to the installed version, so
                    // it never counts as newer.
                    newVersion = Integer.parseInt(newVersionName);
                } catch (NumberFormatException e2) {
                    newVersion = localVersion;
                }
                try {
                    lastVersion = Integer.parseInt(lastVersionName);
                } catch (NumberFormatException e3) {
                    lastVersion = localVersion;
                }
                // Example with version 5 installed: new 7 and last 6 give a forced update; new 7
                // and last 4 give an optional one; new 5 or lower skips the dialog.
                if (newVersion > localVersion) {
                    if (lastVersion > localVersion) {
                        this.forceUpdate = true;
                    }
                    showUpdateDialog();
                    return;
                }
                autoLoginOrExit();
                return;
            }
            // A reply with no details is treated as no update, and the flow goes on to login.
            autoLoginOrExit();
        } else if (event.getRequest().getAction().equals(new Login_loginRequest().getAction())) {
            // A successful login opens the main screen and ends this activity.
            IntentNavigator.openMain((Context) this.activity);
            this.activity.finish();
        }
    }

    public void checkVersion() {
        Public_checkVersionRequest request = new Public_checkVersionRequest();
        request.setOs("android");
        AppContext.getInstance().getDataManager().sendRequest(request, this);
    }
}
