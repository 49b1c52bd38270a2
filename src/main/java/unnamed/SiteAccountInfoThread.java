/*
 * Fetches a token from the application on a worker thread for the password-recovery screen. It
 * posts the reply to that screen's handler: what 1 carries the token string, and what -1 carries
 * the ApiException.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAccountPasswordFindbackActivity;

public class SiteAccountInfoThread extends Thread {
    final SiteAccountPasswordFindbackActivity activity;

    public SiteAccountInfoThread(SiteAccountPasswordFindbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This reply uses what 1, while SiteAccountPasswordFindbackThread posts to the same
        // handler with what 2, so the handler can tell the two apart.
        Message msg = new Message();
        try {
            String tokenValue = ((AppContext) activity.getApplication()).fetchToken();
            msg.what = 1;
            msg.obj = tokenValue;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAccountPasswordFindbackActivity.getHandler(activity).sendMessage(msg);
    }
}
