/*
 * Stand-in for the Tencent Weibo Android SDK: WeiboToken, written from this app's calls (public
 * fields read and written by TokenStore and the auth listeners); the Tencent Weibo sign-in
 * service is not rebuilt.
 */
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {

	public String accessToken;
	public String openID;
	public long expiresIn;

	public WeiboToken() {
	}
}
