/*
 * Wraps Sina Weibo OAuth and REST calls. Every API call goes through request, which adds the saved
 * access token and runs the call asynchronously, delivering the reply to the caller's
 * RequestListener. The three authorize entry points build the same WeiboAuth and differ only in
 * their listener: WeiboAuthCallback for quick login, WeiboShareAuthListener to share once
 * authorized, and WeiboLoginListener to save and bind the token. shareStatus and authorizeAndShare
 * hand off to each other until a valid token has been saved.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.util.List;

/**
 * 新浪微博辅助类
 * <p/>
 */
public class WeiboHelper {

    /**
     * 撤销新浪微博授权
     */
    public static void revokeAuthorization(Context context, RequestListener requestListener) {
        // The revoke call sends only the access_token that request adds.
        request(context, "https://api.weibo.com/oauth2/revokeoauth2", new WeiboParameters(), "POST",
                requestListener);
    }

    /**
     * 发起新浪微博请求
     *
     * @param context         环境上下文
     * @param url             URL
     * @param params          参数
     * @param httpMethod      调用方法/GET POST DELETE
     * @param requestListener 返回消息对象监听器
     */
    private static void request(Context context, String url, WeiboParameters params,
            String httpMethod, RequestListener requestListener) {
        Oauth2AccessToken accessToken = TokenStore.loadSinaToken(context);
        // With no saved token or a missing argument the call is dropped after a log line, and the
        // listener is never called.
        if (accessToken == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(httpMethod) || requestListener == null) {
            LogUtils.i("Argument error!");
            return;
        }
        // The token is added into the caller's params object itself, so a reused params object
        // keeps the key.
        params.put("access_token", accessToken.getToken());
        AsyncWeiboRunner.requestAsync(url, params, httpMethod, requestListener);
    }

    public static void authorizeAndShare(Context context, String content, List<String> urls,
            RequestListener requestListener) {
        WeiboAuth mWeiboAuth = new WeiboAuth(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        // This repeats shareStatus's own check, so with a valid token the share is sent at once
        // without an authorization screen.
        if (!isAuthorized(context)) {
            mWeiboAuth.anthorize(
                    new WeiboShareAuthListener(context, content, urls, requestListener));
        } else {
            shareStatus(context, content, urls, requestListener);
        }
    }

    /**
     * 执行新浪微博登陆
     *
     * @param context  上下文
     * @param callback 登陆成功后的回调函数
     */
    public static void authorize(Context context, LoginResultCallback callback) {
        WeiboAuth mWeiboAuth = new WeiboAuth(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        // Unlike authorizeIfNeeded, this always shows authorization, even when a valid token is
        // already saved.
        mWeiboAuth.anthorize(new WeiboAuthCallback(context, callback));
    }

    /**
     * 检测当前是否已获取授权
     *
     * @param context 上下文，用于从缓存中读信息
     * @return 授权状态
     */
    public static boolean isAuthorized(Context context) {
        Oauth2AccessToken accessToken = TokenStore.loadSinaToken(context);
        // A missing token and an expired or invalid one both count as not authorized.
        return accessToken != null && accessToken.isSessionValid();
    }

    /**
     * 如果有必要，执行新浪微博登陆
     *
     * @param context 上下文
     */
    public static void authorizeIfNeeded(Context context) {
        WeiboAuth mWeiboAuth = new WeiboAuth(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        if (!isAuthorized(context)) {
            // When already authorized, this does nothing.
            mWeiboAuth.anthorize(new WeiboLoginListener(context));
        }
    }

    /**
     * 获取朋友信息
     *
     * @param requestListener 获取信息完成后的数据处理
     */
    public static void getFriends(Context context, RequestListener requestListener) {
        Oauth2AccessToken accessToken = TokenStore.loadSinaToken(context);

        WeiboParameters params = new WeiboParameters();
        // Asks for up to 30 friends of the saved token's user. A saved token is required here,
        // because its uid is read before request checks whether one exists.
        params.put("count", 30);
        params.put("uid", accessToken.getUid());
        request(context, "https://api.weibo.com/2/friendships/friends.json", params, "GET",
                requestListener);
    }

    /**
     * 分享到新浪微博
     *
     * @param context         上下文
     * @param content         分享的内容
     * @param urls            分享的图接收，可为null，若为null，则相当于发送文本到微博
     * @param requestListener 请求之后的执行操作
     */
    public static void shareStatus(Context context, String content, List<String> urls,
            RequestListener requestListener) {
        // Blank content is replaced by fixed default text before sharing.
        if (ValueUtils.isBlank(content)) {
            content = "\u4f60\u4eec\u89c9\u5f97\u600e\u4e48\u6837\uff1f";
        }

        WeiboParameters params;
        if (!isAuthorized(context)) {
            // Authorization happens first. WeiboShareAuthListener keeps this content and these
            // urls and calls back into shareStatus once a valid token is saved.
            authorizeAndShare(context, content, urls, requestListener);
        } else {
            if ((urls != null) && (urls.size() >= 1)) {
                LogUtils.i("\u8c03\u7528\u5e26\u56fe\u7247\u94fe\u63a5\u7684\u5206\u4eab--\u53ea\u80fd\u5206\u4eab\u7b2c\u4e00\u5f20\u56fe\u7247");
                String imgurl = "";
                // Joins every url with commas, only for the log line: ["a", "b"] gives "a,b".
                for (int i = 0; i < urls.size(); ++i) {
                    if (i != (urls.size() - 1)) {
                        imgurl += urls.get(i) + ",";
                    } else {
                        imgurl += urls.get(i);
                    }
                }

                LogUtils.i("urls:" + imgurl);
                params = new WeiboParameters();
                params.put("status", content);
                // Only the first url is sent, as both url and pic_id. For ["a", "b"] the request
                // carries url=a and pic_id=a.
                params.put("url", urls.get(0));
                params.put("pic_id", urls.get(0));
                // 只能分享第一张图
                request(context, "https://api.weibo.com/2/statuses/upload_url_text.json", params,
                        "POST", requestListener);
            } else {
                // 如果urls 没有数据则直接调用更新一条微博，即纯文本
                LogUtils.i("\u8c03\u7528\u7eaf\u6587\u672c");
                params = new WeiboParameters();
                params.put("status", content);
                // An empty or null url list posts the content as a text-only status.
                request(context, "https://api.weibo.com/2/statuses/update.json", params, "POST",
                        requestListener);
            }
        }
    }

    /**
     * 查询用户信息
     *
     * @param context         上下文
     * @param requestListener 查询用户信息完成后的数据处理
     */
    public static void getUserInfo(Context context, RequestListener requestListener) {
        Oauth2AccessToken accessToken = TokenStore.loadSinaToken(context);

        WeiboParameters params = new WeiboParameters();
        // As in getFriends, a saved token must exist, because its uid is read before request runs
        // its checks.
        params.put("uid", accessToken.getUid());
        request(context, "https://api.weibo.com/2/users/show.json", params, "GET", requestListener);
    }
}
