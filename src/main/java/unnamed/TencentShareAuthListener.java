package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brivirix.iparty.app.common.QQAuthorizePage;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

/**
 * {@link OnAuthListener}
 * <p/>
 * 腾讯微博分享授权回调
 * <p/>
 */
class TencentShareAuthListener implements OnAuthListener {

    private final Context context;

    TencentShareAuthListener(Context context) {
        this.context = context;
    }

    /**
     * This is the same fallback as the login listener, but the intent carries no isLogin extra.
     */
    @Override
    public void onWeiBoNotInstalled() {
        Intent intent = new Intent(context, QQAuthorizePage.class);
        context.startActivity(intent);
        AuthHelper.unregister(context);
    }

    @Override
    public void onWeiboVersionMisMatch() {
        Intent intent = new Intent(context, QQAuthorizePage.class);
        context.startActivity(intent);
        AuthHelper.unregister(context);
    }

    @Override
    public void onAuthFail(int result, String message) {
        ToastUtils.showShortToast(context, "\u6388\u6743\u5931\u8d25");
        AuthHelper.unregister(context);
    }

    /**
     * Share authorization only stores the token and reports it to the server (on a worker thread)
     * with type 2. Nothing is shared here and no user info is fetched; the caller must share
     * again.
     */
    @Override
    public void onAuthPassed(String name, WeiboToken token) {
        ToastUtils.showShortToast(context, "\u6388\u6743\u6210\u529f");
        TokenStore.saveQqToken(context, token);
        new PlatformBindThread(context, token.openID, token.accessToken, token.expiresIn, 2).start();// 调用接口回传

        AuthHelper.unregister(context);
    }
}
