/*
 * Stand-in for the Tencent Weibo Android SDK: AuthHelper, written from this app's calls (in
 * QqWeiboHelper and the auth listeners); the Tencent Weibo sign-in service is not rebuilt. The
 * Tencent Weibo client counts as installed only when the run sets the system property
 * "tencent.weibo.client" to "true": auth() then passes with the account that the run gives in
 * "tencent.weibo.user" (see UserAPI). Otherwise auth() reports onWeiBoNotInstalled(), which sends
 * the app to its own web authorization page.
 */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {

	private static OnAuthListener listener;

	private AuthHelper() {
	}

	/** Remembers the listener for the next auth(); the app id and secret are not used. */
	public static synchronized void register(Context context, long appId, String appSecret,
			OnAuthListener authListener) {
		listener = authListener;
	}

	/**
	 * With the client installed and signed in, calls onAuthPassed(name, token) with the account's
	 * "name", "access_token", "openid" and "expires_in"; otherwise onWeiBoNotInstalled(). Runs
	 * directly on the calling thread; does nothing when no listener is registered.
	 */
	public static void auth(Context context, String extra) {
		OnAuthListener current;
		synchronized (AuthHelper.class) {
			current = listener;
		}
		if (current == null) {
			return;
		}
		String account = System.getProperty("tencent.weibo.user");
		if (!"true".equals(System.getProperty("tencent.weibo.client")) || account == null) {
			current.onWeiBoNotInstalled();
			return;
		}
		try {
			JSONObject user = new JSONObject(account);
			WeiboToken token = new WeiboToken();
			token.accessToken = user.getString("access_token");
			token.openID = user.getString("openid");
			token.expiresIn = user.optLong("expires_in");
			current.onAuthPassed(user.getString("name"), token);
		} catch (JSONException e) {
			current.onAuthFail(-1, "tencent.weibo.user: " + e.getMessage());
		}
	}

	/** Forgets the registered listener. */
	public static synchronized void unregister(Context context) {
		listener = null;
	}
}
