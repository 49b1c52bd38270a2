/*
 * Stand-in for the Sina Weibo Android SDK 2.x: WeiboAuth, written from this app's calls (in
 * WeiboHelper); the Weibo sign-in service is not rebuilt. The account that signs in is the one
 * the run gives in the system property "sina.weibo.user", a JSON object with "idstr",
 * "screen_name", "avatar_hd", "access_token" and "expires_in" (seconds); none is fixed here.
 * Without it, authorization ends in onCancel().
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboAuth {

	/** The arguments are accepted for the app's call; nothing is contacted. */
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	/**
	 * Starts authorization (the name's spelling is the one the app calls). Directly on the
	 * calling thread: onComplete with the bundle the service's redirect carries ("access_token",
	 * "uid", "expires_in") for the given account, else onCancel().
	 */
	public void anthorize(WeiboAuthListener listener) {
		if (listener == null) {
			return;
		}
		String given = System.getProperty("sina.weibo.user");
		if (given == null) {
			listener.onCancel();
			return;
		}
		try {
			JSONObject user = new JSONObject(given);
			Bundle values = new Bundle();
			values.putString("access_token", user.getString("access_token"));
			values.putString("uid", user.getString("idstr"));
			values.putString("expires_in", user.getString("expires_in"));
			listener.onComplete(values);
		} catch (JSONException e) {
			listener.onCancel();
		}
	}
}
