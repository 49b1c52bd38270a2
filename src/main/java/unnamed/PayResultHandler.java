/*
 * Receives payment results as messages and, on a success status, asks the server to confirm the
 * order. The message object is parsed into a PayResult. Only a message with what equal to 1 and
 * status "9000" sends a check-order request, which carries the logged-in user id and the pay
 * activity's order number and is sent together with the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.dataprovider.json.struct.Account_checkOrderRequest;
import com.brivirix.iparty.iparty.IpartyPayActivity;

/**
 * 支付结果回调

 */

public class PayResultHandler extends Handler {

    /** IpartyPay Activity */
    final IpartyPayActivity activity;

    /**
     * 创建一个PayResultHandler对象实例
     * 
     * @param activity
     *            Activity
     */
    public PayResultHandler(IpartyPayActivity activity) {
        super();

        this.activity = activity;
    }

    /**
     * 处理消息<br>
     * <br>
     * 如果支付成功，再次向服务器校验是否支付成功
     * 
     * @param msg
     *            将要处理的消息
     */
    @Override
    public void handleMessage(Message msg) {

        // The message object is cast to String before what is checked, so every message sent to
        // this handler must carry a String object.
        PayResult result = new PayResult((String) msg.obj);

        switch (msg.what) {
        case 1:
            // 支付结果通知
            if (result.getResultStatus() != null
                    && result.getResultStatus().equals("9000")) {

                // 校验是否支付成功
                // 准备参数
                Account_checkOrderRequest request = new Account_checkOrderRequest();
                request.setUserId(activity.appContext.loadUserId());
                request.setOrderNumber(IpartyPayActivity.getOrderNumber(activity));

                // 校验
                activity.appContext.getDataManager().sendRequest(request,
                        activity);
            }
            break;
        default:
            break;
        }
    }
}
