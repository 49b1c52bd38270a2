package unnamed;

import android.app.Activity;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient.LoginListener;

/**
 * {@link LoginListener}
 * <p/>
 * 人人网登陆监听器
 * <p/>
 */
class RennLoginListener implements LoginListener {

    private final Activity activity;

    /**
     * 主要用于回调传参而建立的监听器
     *
     * @param activity 发起登陆请求的活动
     */
    RennLoginListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the token from the shared RennHelper.client, so login must have gone through
     * RennHelper. Renren passes an empty id and type 1 to callLongApi, on a worker thread. A
     * server failure is handled by the exception and leaves the saved token in place.
     */
    @Override
    public void onLoginSuccess() {
        AccessToken accessToken = RennHelper.client.getAccessToken();
        TokenStore.saveRenrenToken(activity, accessToken);
        ToastUtils.showShortToast(activity, "\u6388\u6743\u6210\u529f");
        new PlatformBindThread(activity, "", accessToken.accessToken, accessToken.expiresIn, 1).start();// 调用接口回传
    }

    @Override
    public void onLoginCanceled() {
        ToastUtils.showShortToast(activity, "\u53d6\u6d88\u6388\u6743");
    }
}
