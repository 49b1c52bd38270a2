/*
 * Stand-in for the Sina Weibo Android SDK 2.x: WeiboAuth, written from this app's calls (in
 * WeiboHelper); the Weibo sign-in service is not rebuilt. No Weibo service is reachable, so
 * authorization always ends in onCancel().
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	/** The arguments are accepted for the app's call; nothing is contacted. */
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	/**
	 * Starts authorization (the name's spelling is the one the app calls). Calls
	 * listener.onCancel() directly on the calling thread, since no Weibo service is reachable.
	 */
	public void anthorize(WeiboAuthListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
