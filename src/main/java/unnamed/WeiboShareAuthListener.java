/*
 * Continues a share that was waiting for Sina Weibo authorization. It keeps the text, picture urls
 * and listener given to authorizeAndShare, and once a valid token arrives it saves it and passes
 * them to WeiboHelper.shareStatus. The share's result then reaches that same listener.
 * Cancellation, an invalid token and an SDK exception each end with a toast, and the share is
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.List;

/**
 * {@link WeiboAuthListener}
 * <p/>
 * 新浪微博分享授权回调
 * <p/>
 */
class WeiboShareAuthListener implements WeiboAuthListener {
    private final RequestListener listener;
    private final Context context;
    private final String text;
    private final List<String> pictures;

    WeiboShareAuthListener(Context context, String text, List<String> pictures,
            RequestListener listener) {
        this.context = context;
        this.text = text;
        this.pictures = pictures;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortToast(context, "\u7528\u6237\u53d6\u6d88\u6388\u6743");
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            // The token must be saved before shareStatus runs. shareStatus checks isAuthorized
            // against the stored token, and without it would start authorization again instead of
            // sharing.
            TokenStore.saveSinaToken(context, accessToken);
            WeiboHelper.shareStatus(context, text, pictures, listener);
        } else {
            String code = values.getString("code");
            // The bundle may carry no "code", in which case the toast ends in "null".
            ToastUtils.showShortToast(context, "\u65b0\u6d6a\u5fae\u535a\u6388\u6743\u5f02\u5e38code\uff1a" + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtils.showShortToast(context, "\u6388\u6743\u9519\u8bef" + e.getMessage());
    }
}
