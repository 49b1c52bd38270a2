/*
 * Handles the Weibo user-info reply during real-name verification. For a verified account, the
 * screen name and HD avatar go to SiteAuthVerifyThread for the server call. An unverified account
 * gets a dialog refusing verification.
 */
package unnamed;

import android.text.TextUtils;

import com.brivirix.iparty.site.SiteAuthActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博OpenAPI回调接口。
 */
public class SiteAuthRequestListener implements RequestListener {
    /**
     * The screen that shows the toast or dialog and whose handler later receives the verification
     * reply.
     */
    final SiteAuthActivity activity;

    public SiteAuthRequestListener(SiteAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                // The verified field matches "true" in any letter case. A missing key throws
                // JSONException, which is only printed.
                if ("true".equalsIgnoreCase(result.getString("verified"))) {
                    final String screenName = result.getString("screen_name");
                    final String avatarHd = result.getString("avatar_hd");
                    new SiteAuthVerifyThread(this, screenName, avatarHd).start();
                    // The success toast appears as soon as the thread starts, before the server
                    // call returns.
                    ToastUtils.showShortToast(activity, "认证成功！");
                } else {
                    SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager()).setTitle("验证失败").setMessage("必须使用新浪+V账号才能进行实名验证！").setNegativeButtonText("确定").
                            show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
