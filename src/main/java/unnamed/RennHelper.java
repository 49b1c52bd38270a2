/*
 * Wraps the Renren SDK client for login, login-state checks and sharing. One static client is
 * created lazily by init on first use and then reused. share and isLoggedIn each load the saved
 * token from TokenStore into the client before asking whether the user is logged in. share falls
 * back to login when no valid session exists; otherwise it posts a link share or a plain status
 * asynchronously, and RennShareCallback reports the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennParam;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.PutShareUrlParam;
import com.renn.rennsdk.param.PutStatusParam;

public class RennHelper {
    /**
     * Stays null until init runs. RennLoginListener reads the new access token from this shared
     * client after a login succeeds.
     */
    static RennClient client;

    /**
     * 执行人人登陆
     *
     * @param activity 发起登陆请求的活动
     */
    public static void login(Activity activity) {
        if (client == null) {
            init(activity);
        }

        // A fresh listener is attached for every login, so success is reported to the activity
        // that asked most recently.
        client.setLoginListener(new RennLoginListener(activity));
        client.login(activity);
    }

    /**
     * 分享内容到人人
     *
     * @param activity
     * @param title    标题
     * @param url      分享链接，为空时发布纯文本状态
     */
    public static void share(Activity activity, String title, String url) {
        if (ValueUtils.isBlank(title)) {
            // A title that counts as blank gets the fixed prompt text appended, with null treated
            // as empty. A null title therefore becomes just the prompt.
            title = (title == null ? "" : title) + "\u4f60\u4eec\u89c9\u5f97\u600e\u4e48\u6837\uff1f";
        }

        AccessToken accessToken = TokenStore.loadRenrenToken(activity);
        if (client == null) {
            init(activity);
        }

        client.setAccessToken(accessToken);

        // With no valid session the share content is dropped. Login only saves the token, so the
        // caller has to call share again afterwards.
        if (!isLoggedIn(activity)) {
            login(activity);
        } else {
            RennParam shareParam;
            // A non-blank url gives a link share with the title as its comment. Otherwise the
            // title alone is posted as a status.
            if (!ValueUtils.isBlank(url)) {
                shareParam = new PutShareUrlParam();
                ((PutShareUrlParam) shareParam).setComment(title);
                ((PutShareUrlParam) shareParam).setUrl(url);
            } else {
                shareParam = new PutStatusParam();
                ((PutStatusParam) shareParam).setContent(title);
            }

            try {
                // Only a failure to send the request lands in this catch, where it is printed.
                // Server-side success or failure arrives later in RennShareCallback.
                client.getRennService().sendAsynRequest(shareParam, new RennShareCallback(activity));
            } catch (RennException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否已经登陆人人网
     *
     * @param context
     *
     * @return 已登录时返回true,否则返回false。
     */
    public static boolean isLoggedIn(Context context) {
        AccessToken accessToken = TokenStore.loadRenrenToken(context);
        if (client == null) {
            init(context);
        }

        client.setAccessToken(accessToken);
        return client.isLogin();
    }

    /**
     * 初始化人人API
     *
     * @param context 上下文
     */
    private static void init(Context context) {
        // init configures the app credentials, the space-separated permission scope and the
        // "bearer" token type on the instance returned by getInstance. The login, share and
        // isLoggedIn paths call it only while client is null.
        client = RennClient.getInstance(context);
        client.init("YOUR_RENN_APP_ID", "YOUR_RENN_API_KEY",
                "YOUR_RENN_SECRET_KEY");
        client.setScope(
                "read_user_blog read_user_photo read_user_status read_user_album read_user_comment"
                        + " read_user_share publish_blog publish_share send_notification photo_upload"
                        + " status_update create_album publish_comment publish_feed");
        client.setTokenType("bearer");
    }
}
