/*
 * Submits the checkout form on a worker thread. The account, amount and password are read from the
 * activity's inputs and sent through the application's callFloatApi. The outcome goes to the
 * activity's handler as what 1 with the integer result, or what -1 with the ApiException.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteAccountCheckoutActivity;

public class SiteAccountCheckoutThread extends Thread {
    final SiteAccountCheckoutActivity activity;

    public SiteAccountCheckoutThread(SiteAccountCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // The inputs are read when run executes, not when the thread was created.
            int result = ((AppContext) activity.getApplication()).callFloatApi(SiteAccountCheckoutActivity.getAccountInput(activity).getText().toString(), ValueUtils.parseFloatOrZero(SiteAccountCheckoutActivity.getAmountInput(activity).getText().toString()), SiteAccountCheckoutActivity.getPasswordInput(activity).getText().toString());
            msg.what = 1;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        SiteAccountCheckoutActivity.getHandler(activity).sendMessage(msg);
    }
}
