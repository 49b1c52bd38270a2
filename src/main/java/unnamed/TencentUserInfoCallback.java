/*
 * Finishes a Tencent Weibo quick login. When the user-info request returns, it reads the profile
 * fields from the response's data object and pairs them with the token TencentLoginAuthListener
 * saved before the fetch began. It then passes them to the login callback with platform code 1.
 */
package unnamed;

import android.content.Context;

import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯微博用户信息回调
 */
class TencentUserInfoCallback implements HttpCallback {

    private final Context context;
    private final LoginResultCallback callback;
    final TencentLoginAuthListener authListener;

    TencentUserInfoCallback(TencentLoginAuthListener authListener, Context context,
            LoginResultCallback callback) {
        this.authListener = authListener;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        // A null or unsuccessful result is ignored without notice, so the login callback never
        // fires in that case.
        ModelResult result = (ModelResult) object;
        // 如果请求成功
        if (null != result && result.isSuccess()) {
            // 把结果数据取出
            try {
                // The result object must be a JSONObject holding a "data" object with name, nick,
                // head and openid. A missing key throws JSONException, which is only printed.
                JSONObject jsonObject = (JSONObject) result.getObj();
                JSONObject json2 = (JSONObject) jsonObject.get("data");
                String name = json2.getString("name");
                String nick = json2.getString("nick");
                String head = json2.getString("head");
                String openId = json2.getString("openid");
                // The token is read back from storage rather than passed in, which relies on
                // onAuthPassed having saved it first.
                WeiboToken token = TokenStore.loadQqToken(context);
                callback.onLoginResult(1, name, openId, nick, head, token.accessToken,
                        token.expiresIn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
