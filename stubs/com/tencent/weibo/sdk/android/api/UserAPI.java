/*
 * Stand-in for the Tencent Weibo Android SDK: UserAPI, written from this app's calls (in
 * QqWeiboHelper); the Tencent Weibo API service is not rebuilt. The one account it knows is the
 * one the run gives in the system property "tencent.weibo.user", a JSON object with "openid",
 * "name", "nick", "head", "access_token" and "expires_in"; none is fixed here.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPI {

	private final AccountModel account;

	public UserAPI(AccountModel account) {
		this.account = account;
	}

	/**
	 * Calls callback.onResult directly on the calling thread: for the given account's token, a
	 * successful ModelResult whose object is {"ret":0,"data":{"name","nick","head","openid"}};
	 * for any other token (or none set), a failed ModelResult with no data.
	 */
	public void getUserInfo(Context context, String format, HttpCallback callback,
			Class<?> targetClass, int resultType) {
		if (callback == null) {
			return;
		}
		ModelResult result = new ModelResult(false, null);
		String given = System.getProperty("tencent.weibo.user");
		if (given != null && account != null) {
			try {
				JSONObject user = new JSONObject(given);
				if (user.getString("access_token").equals(account.getAccessToken())) {
					JSONObject data = new JSONObject();
					data.put("name", user.getString("name"));
					data.put("nick", user.getString("nick"));
					data.put("head", user.getString("head"));
					data.put("openid", user.getString("openid"));
					JSONObject reply = new JSONObject();
					reply.put("ret", 0);
					reply.put("data", data);
					result = new ModelResult(true, reply);
				}
			} catch (JSONException e) {
				result = new ModelResult(false, null);
			}
		}
		callback.onResult(result);
	}
}
