/*
 * Saves, loads and clears Sina, Tencent and Renren login tokens in one shared preferences file.
 * Each platform's keys are kept apart by a prefix (sina_, qq_, renren_) on uid, access_token and
 * expires_in. Every method returns early, or returns null, when context is null, and save methods
 * also skip a null token. For a non-null context the load methods never return null: missing keys
 * come back as empty strings and an expiry of 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renn.rennsdk.AccessToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

/**
 * 用于储存新浪、腾讯、人人授权过程中获取的用户认证信息
 * 
 */
public class TokenStore {
	public static Oauth2AccessToken loadSinaToken(Context context) {
		if (context == null)
			return null;
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// With nothing saved, the token carries an empty uid and token and an expiry of 0, so
		// callers must test the values rather than test for null.
		token.setUid(pref.getString("sina_uid", ""));
		token.setToken(pref.getString("sina_access_token",
				""));
		token.setExpiresTime(pref.getLong(
				"sina_expires_in", 0));
		return token;
	}

	public static void saveSinaToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null)
			return;
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// All three keys go into one edit and one commit, which writes them together and
		// synchronously, so a later load never mixes a uid from one save with a token from
		// another.
		pref.edit().putString("sina_uid", token.getUid())
				.putString("sina_access_token",
						token.getToken())
				.putLong("sina_expires_in",
						token.getExpiresTime()).commit();
	}

	/**
	 * 清除所有已保存的认证信息
	 * */
	public static void clearTokens(Context context) {
		if (context == null)
			return;
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// clear wipes the whole file, so any other keys stored in it are lost too, not only the
		// three platforms' tokens.
		pref.edit().clear().commit();
	}

	/**
	 * 清除一个平台的认证信息: platType 0 新浪, 1 腾讯, 2 人人 (as SiteShareInfoActivity numbers
	 * them); the others stay.
	 */
	public static void clearToken(Context context, int platType) {
		if (context == null)
			return;
		// Any platType other than 1 or 2 selects sina_: 0 and, for example, 7 both clear Sina. For
		// 2 the uid key is removed too, although saveRenrenToken never writes one; removing a
		// missing key has no effect.
		String prefix = platType == 1 ? "qq_" : platType == 2 ? "renren_" : "sina_";
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		pref.edit().remove(prefix + "uid").remove(prefix + "access_token")
				.remove(prefix + "expires_in").commit();
	}

	public static void saveQqToken(Context context, WeiboToken token) {
		if (context == null || token == null)
			return;
		// openID is stored under the uid key, and loadQqToken reads it back into openID.
		context.getSharedPreferences("com_weibo_sdk_android",
						Context.MODE_APPEND)
				.edit()
				.putString("qq_uid", token.openID)
				.putString("qq_access_token",
						token.accessToken)
				.putLong("qq_expires_in", token.expiresIn)
				.commit();
	}

	public static WeiboToken loadQqToken(Context context) {
		if (context == null)
			return null;
		WeiboToken token = new WeiboToken();
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// The token object is built fresh on each call and filled from the same three qq_ keys
		// that saveQqToken writes.
		token.openID = pref.getString("qq_uid", "");
		token.accessToken = pref.getString(
				"qq_access_token", "");
		token.expiresIn = pref
				.getLong("qq_expires_in", 0L);
		return token;
	}

    public static void saveRenrenToken(Context context, AccessToken token) {
	    if (context == null || token == null)
		    return;
	    SharedPreferences pref = context.getSharedPreferences(
			    "com_weibo_sdk_android", Context.MODE_APPEND);
	    // Renren keeps no uid, only the access token and its expiry, so loadRenrenToken fills just
	    // those two.
	    pref.edit().putString("renren_access_token",
					    token.accessToken)
			    .putLong("renren_expires_in",
					    token.expiresIn).commit();
    }

    public static AccessToken loadRenrenToken(Context context) {
	    if (context == null)
		    return null;
	    AccessToken token = new AccessToken();
	    SharedPreferences pref = context.getSharedPreferences(
			    "com_weibo_sdk_android", Context.MODE_APPEND);
	    token.accessToken = pref.getString(
			    "renren_access_token", "");
	    token.expiresIn = pref.getLong("renren_expires_in",
			    0);
	    return token;
    }
}
