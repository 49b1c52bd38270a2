/*
 * Submits the second password-setup screen on a worker thread and posts the result to its handler.
 * The screen's from value picks the call: exactly "set" uses callStringApi, and anything else,
 * null included, uses updateValue. Both calls pass the id card, question, answer and typed
 * password.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAccountPasswordSet2Activity;

public class SiteAccountPasswordSetThread extends Thread {
    final SiteAccountPasswordSet2Activity activity;

    public SiteAccountPasswordSetThread(SiteAccountPasswordSet2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            final AppContext appContext = (AppContext) activity.getApplication();
            // The null check runs first, so a missing from value takes the updateValue branch
            // instead of failing on equals. For example, "set" calls callStringApi, while "reset"
            // or null calls updateValue.
            final int result = SiteAccountPasswordSet2Activity.getFrom(activity) != null && SiteAccountPasswordSet2Activity.getFrom(activity).equals("set") ? appContext.callStringApi(SiteAccountPasswordSet2Activity.getIdCard(activity), SiteAccountPasswordSet2Activity.getQuestion(activity), SiteAccountPasswordSet2Activity.getAnswer(activity), SiteAccountPasswordSet2Activity.getPasswordInput(activity).getText().toString()) : appContext.updateValue(SiteAccountPasswordSet2Activity.getIdCard(activity), SiteAccountPasswordSet2Activity.getQuestion(activity), SiteAccountPasswordSet2Activity.getAnswer(activity), SiteAccountPasswordSet2Activity.getPasswordInput(activity).getText().toString());
            // Both branches report what 1 on success, so the handler cannot tell them apart by
            // code.
            msg.what = 1;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAccountPasswordSet2Activity.getHandler(activity).sendMessage(msg);
    }
}
