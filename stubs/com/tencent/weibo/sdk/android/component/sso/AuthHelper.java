/*
 * Stand-in for the Tencent Weibo Android SDK: AuthHelper, written from this app's calls (in
 * QqWeiboHelper and the auth listeners); the Tencent Weibo sign-in service is not rebuilt. No
 * Tencent Weibo client is present, so auth() reports onWeiBoNotInstalled(), which sends the app to
 * its own web authorization page.
 */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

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
	 * Calls onWeiBoNotInstalled() on the registered listener, directly on the calling thread. Does
	 * nothing when no listener is registered.
	 */
	public static void auth(Context context, String extra) {
		OnAuthListener current;
		synchronized (AuthHelper.class) {
			current = listener;
		}
		if (current != null) {
			current.onWeiBoNotInstalled();
		}
	}

	/** Forgets the registered listener. */
	public static synchronized void unregister(Context context) {
		listener = null;
	}
}
