/*
 * Handles the Sina Weibo authorization that WeiboHelper.authorize starts for quick login. A valid
 * token is saved and then used to fetch the user's profile, which WeiboUserInfoCallback turns into
 * the login result. An invalid token toasts and logs the bundle's error code, and cancellation and
 * SDK exceptions are only logged.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * {@link WeiboAuthListener}
 * <p/>
 * 新浪微博授权回调
 * <p/>
 */
class WeiboAuthCallback implements WeiboAuthListener {

    private final Context context;
    private final LoginResultCallback callback;

    WeiboAuthCallback(Context context, LoginResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        LogUtils.i("\u65b0\u6d6a\u5fae\u535a\u6388\u6743\u53d6\u6d88");
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            // This save must come before getUserInfo, because that request loads the token from
            // TokenStore rather than taking it as an argument.
            TokenStore.saveSinaToken(context, accessToken);
            final String token = accessToken.getToken();
            // The token string and expiry are captured here and handed to WeiboUserInfoCallback,
            // which passes them on unchanged in the login result.
            final long expiresTime = accessToken.getExpiresTime();
            WeiboHelper.getUserInfo(context, new WeiboUserInfoCallback(this, context, callback,
                    token, expiresTime));
        } else {
            // 授权失败，取出错误代码
            String code = values.getString("code");
            // The bundle may carry no "code", in which case the message ends in "null".
            ToastUtils.showShortToast(context, "\u65b0\u6d6a\u5fae\u535a\u6388\u6743\u5f02\u5e38code\uff1a" + code);
            LogUtils.i("\u65b0\u6d6a\u5fae\u535a\u6388\u6743\u5f02\u5e38code\uff1a" + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtils.i("\u5fae\u535a\u6388\u6743\u5f02\u5e381\uff1a" + e.getMessage());
        System.out.println("\u5fae\u535a\u6388\u6743\u5f02\u5e381\uff1a" + e.getMessage());
    }
}
