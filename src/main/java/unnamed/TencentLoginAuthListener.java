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
 * 腾讯微博授权回调
 * <p/>
 */
class TencentLoginAuthListener implements OnAuthListener {

    private final Context context;
    private final LoginResultCallback callback;

    /**
     * QQ微博授权结果处理
     *
     * @param context  环境上下文
     * @param callback 登陆/注册成功后的回调
     */
    TencentLoginAuthListener(Context context, LoginResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Without the client app, login falls back to QQAuthorizePage. The isLogin extra set to true
     * marks this as a login flow; the share listener starts the same page without it.
     */
    @Override
    public void onWeiBoNotInstalled() {
        Intent intent = new Intent(context, QQAuthorizePage.class);
        intent.putExtra("isLogin", true);
        context.startActivity(intent);
        AuthHelper.unregister(context);
    }

    @Override
    public void onWeiboVersionMisMatch() {
        Intent intent = new Intent(context, QQAuthorizePage.class);
        intent.putExtra("isLogin", true);
        context.startActivity(intent);
        AuthHelper.unregister(context);
    }

    @Override
    public void onAuthFail(int result, String message) {
        ToastUtils.showShortToast(context, "\u6388\u6743\u5931\u8d25");
        AuthHelper.unregister(context);
    }

    /**
     * Stores the token before the server call and the user-info fetch, because
     * TencentUserInfoCallback reads it back from TokenStore rather than receiving it. Every
     * callback path ends with AuthHelper.unregister.
     */
    @Override
    public void onAuthPassed(String name, WeiboToken token) {
        TokenStore.saveQqToken(context, token);
        // The bind goes to the server on a worker thread (no network on the UI thread); a failure
        // (nobody is signed in yet on a first quick login) is only logged and does not stop the
        // user-info fetch below.
        new Thread(new QQAuthorizePage.TokenBindRunnable(token)).start();// 调用接口回传

        QqWeiboHelper.fetchUserInfo(context, new TencentUserInfoCallback(this, context,
                callback));

        AuthHelper.unregister(context);
    }
}
