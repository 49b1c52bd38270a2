package unnamed;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.iparty.site.SiteShareInfoActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteShareUnbindListener implements RequestListener {
    final SiteShareInfoActivity activity;

    SiteShareUnbindListener(SiteShareInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                // Only a "result" of true, in any letter case, unbinds. Any other value does
                // nothing.
                if ("true".equalsIgnoreCase(result.getString("result"))) {
                    unbind();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the stored token of this screen's platform only, shows a toast and closes the
     * screen.
     */
    void unbind() {
        TokenStore.clearToken(activity, SiteShareInfoActivity.getPlatformType(activity));
        ToastUtils.showShortToast(activity, "解除绑定成功！");
        activity.finish();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // The error text is both logged and shown as a toast.
        LogUtils.i(e.getMessage());
        ToastUtils.showShortToast(activity, e.getMessage());
    }
}
