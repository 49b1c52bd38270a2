/*
 * Stand-in for the Tencent Weibo Android SDK: HttpCallback, written from this app's implementers
 * (AuthorizeResultCallback, ShareResultCallback, TencentUserInfoCallback); the Tencent Weibo API
 * service is not rebuilt. The argument is a ModelResult.
 */
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {

	void onResult(Object object);
}
