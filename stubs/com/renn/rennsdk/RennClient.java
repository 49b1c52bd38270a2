/*
 * Stand-in for the Renren Android SDK (rennsdk): RennClient, written from this app's calls (in
 * RennHelper and RennLoginListener); the Renren sign-in service is not rebuilt. login() signs in
 * with the token the run gives in the system property "renren.user", a JSON object with
 * "access_token" and "expires_in" (none is fixed here); without it, login() reports a cancel.
 */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class RennClient {

	public interface LoginListener {

		void onLoginSuccess();

		void onLoginCanceled();
	}

	private static RennClient instance;

	private final RennService service = new RennService();
	private LoginListener loginListener;
	private AccessToken accessToken;

	private RennClient() {
	}

	public static synchronized RennClient getInstance(Context context) {
		if (instance == null) {
			instance = new RennClient();
		}
		return instance;
	}

	/** Accepts the app's credentials; nothing is contacted. */
	public void init(String appId, String apiKey, String secretKey) {
	}

	/** Accepts the requested scope; nothing is contacted. */
	public void setScope(String scope) {
	}

	/** Accepts the token type; nothing is contacted. */
	public void setTokenType(String tokenType) {
	}

	public void setLoginListener(LoginListener listener) {
		this.loginListener = listener;
	}

	/**
	 * Directly on the calling thread: with the given token, sets it as this client's token and
	 * calls onLoginSuccess(); otherwise calls onLoginCanceled().
	 */
	public void login(Activity activity) {
		String given = System.getProperty("renren.user");
		if (given != null) {
			try {
				JSONObject user = new JSONObject(given);
				AccessToken token = new AccessToken();
				token.accessToken = user.getString("access_token");
				token.expiresIn = user.optLong("expires_in");
				setAccessToken(token);
				if (loginListener != null) {
					loginListener.onLoginSuccess();
				}
				return;
			} catch (JSONException e) {
				// an unreadable setting signs nobody in
			}
		}
		if (loginListener != null) {
			loginListener.onLoginCanceled();
		}
	}

	public void setAccessToken(AccessToken token) {
		this.accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	/** True when an access token with a non-empty value is set. */
	public boolean isLogin() {
		return accessToken != null && accessToken.accessToken != null
				&& accessToken.accessToken.length() > 0;
	}

	public RennService getRennService() {
		return service;
	}
}
