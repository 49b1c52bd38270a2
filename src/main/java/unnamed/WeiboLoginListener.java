package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * {@link WeiboAuthListener}
 * <p/>
 * 新浪微博授权回调
 * <p/>
 */
class WeiboLoginListener implements WeiboAuthListener {

    private final Context context;

    WeiboLoginListener(Context context) {
        this.context = context;
    }

    /**
     * Cancel and exceptions are ignored and give the user no feedback.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        // A valid token is saved and reported to the server, on a worker thread, with its uid and
        // type 0; a server failure is handled by the exception itself. An invalid token shows the
        // bundle's code, which may be null.
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        if (accessToken.isSessionValid()) {
            TokenStore.saveSinaToken(context, accessToken);
            new PlatformBindThread(context, accessToken.getUid(), accessToken.getToken(),
                    accessToken.getExpiresTime(), 0).start(); // 调用接口回传
        } else {
            String code = values.getString("code");
            ToastUtils.showShortToast(context, "\u65b0\u6d6a\u5fae\u535a\u6388\u6743\u5f02\u5e38code\uff1a" + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
