/*
 * Sends the recovery screen's id card, question and answer through the application's updateValue
 * on a worker thread. The fourth argument is an empty string. The outcome goes to the screen's
 * handler.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAccountPasswordFindbackActivity;

public class SiteAccountPasswordFindbackThread extends Thread {
    final SiteAccountPasswordFindbackActivity activity;

    public SiteAccountPasswordFindbackThread(SiteAccountPasswordFindbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            int result = ((AppContext) activity.getApplication()).updateValue(SiteAccountPasswordFindbackActivity.getIdCard(activity), SiteAccountPasswordFindbackActivity.getQuestion(activity), SiteAccountPasswordFindbackActivity.getAnswer(activity), "");
            // What 2 marks this reply, distinct from the what 1 that SiteAccountInfoThread uses on
            // the same handler. Failures use -1 in both.
            msg.what = 2;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAccountPasswordFindbackActivity.getHandler(activity).sendMessage(msg);
    }
}
