/*
 * Stand-in for the Renren Android SDK (rennsdk): RennClient, written from this app's calls (in
 * RennHelper and RennLoginListener); the Renren sign-in service is not rebuilt. login() always
 * reports a cancel, since no Renren service is reachable.
 */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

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

	/** Calls onLoginCanceled() on the listener, directly on the calling thread. */
	public void login(Activity activity) {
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
