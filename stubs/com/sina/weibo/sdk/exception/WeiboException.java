/*
 * Stand-in for the Sina Weibo Android SDK 2.x: WeiboException, written from this app's calls
 * (only getMessage() is read; it is never caught, so it stays unchecked); the Weibo sign-in and
 * API service is not rebuilt.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
