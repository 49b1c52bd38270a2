/*
 * Sends the verified screen name and avatar URL through the application's callIntApi on a worker
 * thread. It reports to the auth screen's handler: what 1 with the integer result, or -1 with the
 * ApiException.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAuthActivity;

class SiteAuthVerifyThread extends Thread {
    final SiteAuthRequestListener owner;
    private final String screenName;
    private final String avatarUrl;

    SiteAuthVerifyThread(SiteAuthRequestListener owner, String screenName, String avatarUrl) {
        this.owner = owner;
        this.screenName = screenName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            int result = ((AppContext) owner.activity.getApplicationContext()).callIntApi(0, screenName, avatarUrl);
            msg.what = 1;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAuthActivity.getHandler(owner.activity).sendMessage(msg);
    }
}
