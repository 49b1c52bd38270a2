/*
 * Handles payment replies for the recharge screen on the thread of the looper it was created on.
 * Each message's obj is parsed into a PayResult. Under what 1, a status of 9000 sends an
 * order-check request for the current user and order number. What 2 shows the result text as a
 * toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.dataprovider.json.struct.Account_checkOrderRequest;
import com.brivirix.iparty.site.SiteAccountRechargeActivity;

public class SiteAccountRechargeHandler extends Handler {
    final SiteAccountRechargeActivity activity;

    public SiteAccountRechargeHandler(SiteAccountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The parse runs before the switch, so a message with any what code must carry a String
        // obj.
        PayResult payResult = new PayResult((String) msg.obj);
        switch (msg.what) {
            case 1:
                // Only a result status of "9000" asks the server to check the order. Any other code
                // under what=1 is dropped without a message.
                if (payResult.getResultStatus() != null && payResult.getResultStatus().equals("9000")) {
                    final Account_checkOrderRequest abc = new Account_checkOrderRequest();
                    abc.setUserId(SiteAccountRechargeActivity.getUserId(activity));
                    abc.setOrderNumber(SiteAccountRechargeActivity.getOrderNumber(activity));
                    // The activity itself is passed as the receiver of the check-order reply.
                    SiteAccountRechargeActivity.getAppContext(activity).getDataManager().sendRequest(abc, activity);
                }
                break;
            case 2:
                ToastUtils.showShortToast(SiteAccountRechargeActivity.getAppContext(activity), payResult.getResult());
                break;
        }
    }
}
