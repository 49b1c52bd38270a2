/*
 * Stand-in for the Tencent Weibo Android SDK: OnAuthListener, written from this app's
 * implementers (TencentLoginAuthListener, TencentShareAuthListener); the Tencent Weibo sign-in
 * service is not rebuilt.
 */
package com.tencent.weibo.sdk.android.component.sso;

public interface OnAuthListener {

	void onWeiBoNotInstalled();

	void onWeiboVersionMisMatch();

	void onAuthFail(int result, String message);

	void onAuthPassed(String name, WeiboToken token);
}
