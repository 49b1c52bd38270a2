/*
 * Changes the account password on a worker thread. The old and new passwords are read from the
 * reset screen's inputs and passed to the application's updateSetting. The reply goes to the
 * screen's handler as what 1 with the integer result, or what -1 with the ApiException.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAccountPasswordResetActivity;

public class SiteAccountPasswordResetThread extends Thread {
    final SiteAccountPasswordResetActivity activity;

    public SiteAccountPasswordResetThread(SiteAccountPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // Both inputs are read when run executes, so they reflect the text at that moment.
            int result = ((AppContext) activity.getApplication()).updateSetting(SiteAccountPasswordResetActivity.getOldPasswordInput(activity).getText().toString(), SiteAccountPasswordResetActivity.getNewPasswordInput(activity).getText().toString());
            msg.what = 1;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAccountPasswordResetActivity.getHandler(activity).sendMessage(msg);
    }
}
