package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brivirix.iparty.app.AppContext;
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
     * Share authorization only stores the token and reports it to the server with type 2. Nothing
     * is shared here and no user info is fetched; the caller must share again.
     */
    @Override
    public void onAuthPassed(String name, WeiboToken token) {
        ToastUtils.showShortToast(context, "\u6388\u6743\u6210\u529f");
        TokenStore.saveQqToken(context, token);
        AppContext appContext = (AppContext) context.getApplicationContext();

        try {
            appContext.callLongApi(token.openID, token.accessToken, token.expiresIn, 2);// 调用接口回传
        } catch (ApiException e) {
            e.handle(context);
        }

        AuthHelper.unregister(context);
    }
}
