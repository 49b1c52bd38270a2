/*
 * Stand-in for the Sina Weibo Android SDK 2.x: AsyncWeiboRunner, written from this app's calls
 * (in WeiboHelper); the Weibo API service is not rebuilt. It answers users/show.json,
 * friendships/friends.json and oauth2/revokeoauth2 for the account the run gives in the system
 * property "sina.weibo.user" (see WeiboAuth; optional there: "verified", a boolean, and
 * "friends", an array of Weibo users); every other call fails.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

	private AsyncWeiboRunner() {
	}

	/**
	 * Directly on the calling thread, for the given account's token (and its uid where the call
	 * names one): users/show.json completes with {"idstr","screen_name","avatar_hd","verified"}
	 * (false unless the account says otherwise); friendships/friends.json with {"users": the
	 * account's "friends" as given, "total_number"}; oauth2/revokeoauth2 with {"result":"true"}.
	 * Anything else calls listener.onWeiboException with a "service unavailable" message, and
	 * nothing is sent.
	 */
	public static void requestAsync(String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		if (listener == null) {
			return;
		}
		String given = System.getProperty("sina.weibo.user");
		if (given != null && url != null) {
			try {
				JSONObject user = new JSONObject(given);
				boolean token = user.getString("access_token").equals(params.get("access_token"));
				boolean uid = user.getString("idstr").equals(String.valueOf(params.get("uid")));
				if (url.endsWith("/2/users/show.json") && token && uid) {
					JSONObject show = new JSONObject();
					show.put("idstr", user.getString("idstr"));
					show.put("screen_name", user.getString("screen_name"));
					show.put("avatar_hd", user.getString("avatar_hd"));
					show.put("verified", user.optBoolean("verified", false));
					listener.onComplete(show.toString());
					return;
				}
				if (url.endsWith("/2/friendships/friends.json") && token && uid) {
					JSONArray friends = user.optJSONArray("friends");
					JSONObject page = new JSONObject();
					page.put("users", friends == null ? new JSONArray() : friends);
					page.put("total_number", friends == null ? 0 : friends.length());
					listener.onComplete(page.toString());
					return;
				}
				if (url.endsWith("/oauth2/revokeoauth2") && token) {
					listener.onComplete("{\"result\":\"true\"}");
					return;
				}
			} catch (JSONException e) {
				listener.onWeiboException(new WeiboException(e.getMessage()));
				return;
			}
		}
		listener.onWeiboException(new WeiboException("Weibo service unavailable"));
	}
}
