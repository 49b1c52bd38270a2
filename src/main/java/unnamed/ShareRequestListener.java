/*
 * Reports the result of a share request as toasts on the IshareEventView's activity.
 */
package unnamed;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShareRequestListener implements RequestListener {
    final IshareEventView owner;

    ShareRequestListener(IshareEventView owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        // An empty or null response shows nothing, and so does one starting with a statuses
        // object. One starting with created_at shows a fixed message, and anything else is shown
        // as it is.
        if (!TextUtils.isEmpty(response)) {
            if (response.startsWith("{\"statuses\"")) {
                return;
            }
            if (response.startsWith("{\"created_at\"")) {
                ToastUtils.showShortToast(this.owner.activity, "\u5206\u4eab\u6210\u529f");
            } else {
                ToastUtils.showShortToast(this.owner.activity, response);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        try {
            // optString gives an empty string when error_code is absent, so only code 21332 clears
            // the stored tokens. A message that is not JSON is printed and still shown as a toast.
            String errorCode = new JSONObject(e.getMessage()).optString("error_code");
            if (errorCode.equals("21332")) {
                TokenStore.clearTokens(this.owner.activity);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ToastUtils.showShortToast(this.owner.activity, e.getMessage());
    }
}
