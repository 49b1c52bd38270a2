/*
 * Stand-in for the Sina Weibo Android SDK 2.x: AsyncWeiboRunner, written from this app's calls
 * (in WeiboHelper); the Weibo API service is not rebuilt. No request is sent: every call fails.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

	private AsyncWeiboRunner() {
	}

	/**
	 * Calls listener.onWeiboException directly on the calling thread with a "service unavailable"
	 * message; nothing is sent.
	 */
	public static void requestAsync(String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		if (listener != null) {
			listener.onWeiboException(new WeiboException("Weibo service unavailable"));
		}
	}
}
