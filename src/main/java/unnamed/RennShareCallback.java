/*
 * Reports the outcome of an asynchronous Renren share with a short toast: the server's error
 * message on failure, or fixed text on success.
 */
package unnamed;

import android.app.Activity;

import com.renn.rennsdk.RennExecutor.CallBack;
import com.renn.rennsdk.RennResponse;

/**
 * {@link CallBack}
 * <p/>
 * 人人网分享结果回调
 * <p/>
 */
class RennShareCallback implements CallBack {

    private final Activity activity;

    RennShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        ToastUtils.showShortToast(activity, errorMessage);
    }

    @Override
    public void onSuccess(RennResponse response) {
        ToastUtils.showShortToast(activity, "\u5206\u4eab\u6210\u529f");
    }
}
