/*
 * Turns the Sina Weibo users/show reply into a quick-login result. It parses idstr, screen_name
 * and avatar_hd from the JSON body. It then hands them, with the token and expiry captured by
 * WeiboAuthCallback, to the login callback with platform code 2 and an empty name.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息回调 得到用户的idStr idStr是每一个用户的唯一标识
 */
class WeiboUserInfoCallback implements RequestListener {

    final WeiboAuthCallback owner;
    private final Context context;
    private final LoginResultCallback callback;
    /**
     * These hold the values from authorization time rather than being reloaded from storage.
     */
    private final String accessToken;
    private final long expiresTime;

    WeiboUserInfoCallback(WeiboAuthCallback owner, Context context, LoginResultCallback callback,
            String accessToken, long expiresTime) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        this.accessToken = accessToken;
        this.expiresTime = expiresTime;
    }

    @Override
    public void onComplete(String response) {
        LogUtils.i("myInfo:" + response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // getString throws when a key is missing or the body is not JSON. The catch below only
            // prints the error, so the callback never fires.
            String idStr = jsonObject.getString("idstr");
            String name = jsonObject.getString("screen_name");
            String profile_image = jsonObject.getString("avatar_hd");
            if (callback != null) {
                // The argument order (platform, name, id, nick, avatar, token, expiry) matches
                // TencentUserInfoCallback's call, with screen_name in the nick slot.
                callback.onLoginResult(2, "", idStr, name, profile_image, accessToken, expiresTime);
            } else {
                // A null callback is reported by a log line and a toast, and the parsed profile is
                // discarded.
                LogUtils.i("\u5feb\u6377\u767b\u9646\u56de\u8c03\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                ToastUtils.showShortToast(context, "\u5feb\u6377\u767b\u9646\u56de\u8c03\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // A failed request only shows the exception message, and the login callback is not told.
        ToastUtils.showShortToast(context, e.getMessage());
        LogUtils.i("\u5fae\u535a\u6388\u6743\u5f02\u5e382\uff1a" + e.getMessage());
    }
}
