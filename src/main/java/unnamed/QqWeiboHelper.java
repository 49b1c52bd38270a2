/*
 * Wraps the Tencent Weibo SDK for one account whose token TokenStore keeps in shared preferences.
 * The user info and share calls load that token and build the SDK API object from its access token
 * before sending. The two authorize methods register a listener with AuthHelper and then start
 * authorization. authorizeWithCallback hands the given callback to its listener, and isLoggedIn
 * tests whether a non-blank token is stored.
 */
package unnamed;

import android.content.Context;

import com.tencent.weibo.sdk.android.api.UserAPI;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * 腾讯微博帐号与分享工具
 * 
 */
public class QqWeiboHelper {
	
	//返回数据格式
	private static String format = "json";
	
	/**
	 * 获得用户资料
	 */
	public static void fetchUserInfo(Context context, HttpCallback httpCallback) {
		// context must be non-null: loadQqToken returns null for a null context, and its
		// accessToken is read at once. With no saved login the access token is an empty string.
		WeiboToken token = TokenStore.loadQqToken(context);
		AccountModel account = new AccountModel(token.accessToken);
		UserAPI userAPI = new UserAPI(account);
		userAPI.getUserInfo(context, "json", httpCallback, null, 4);
	}
	/***
	 *  分享微博，内容为空时使用默认文字，无图片地址时只发文字
	 */
	public static void shareToWeibo(Context context, String content, String picUrl, HttpCallback httpCallback) {
		WeiboToken token = TokenStore.loadQqToken(context);
		AccountModel account = new AccountModel(token.accessToken);
		WeiboAPI api = new WeiboAPI(account);
		// Blank text is replaced with a fixed default so the post is never sent without text.
		if(ValueUtils.isBlank(content)){
			content = "iparty分享";
		}
		// A blank picture URL sends a text-only post; otherwise the same text goes out with the
		// picture URL through addPicUrl.
		if(ValueUtils.isBlank(picUrl)){
			api.addWeibo(context, content, "json", 0.0, 0.0, 0, 0, httpCallback, null,
					4);
		}else{
			api.addPicUrl(context, content, format, 0.0, 0.0, picUrl,0, 0, httpCallback, null,
					4);
		}
	}
	
	/**
	 * 授权，完成后回调登录结果
	 */
	public static void authorizeWithCallback(Context context, LoginResultCallback httpCallback ) {
		AuthHelper.register(context,  0L , "YOUR_APP_SECRET", new TencentLoginAuthListener( context , httpCallback ));
		AuthHelper.auth(context, "");
	}
	
	/**
	 * 确认是否登陆微博
	 */
	public static boolean isLoggedIn(Context context) {
		WeiboToken token = TokenStore.loadQqToken(context);
		// loadQqToken fills missing values with empty strings, so an account never saved shows up
		// as a blank access token, not a null token; null only comes from a null context.
		if (token == null || ValueUtils.isBlank(token.accessToken)) {
			return false;
		}
		return true;
	}

	
	public static void authorize(Context context) {
		AuthHelper.register(context,  0L , "YOUR_APP_SECRET", new TencentShareAuthListener( context  ));
		AuthHelper.auth(context, "");
	}

}
