/*
 * Stand-in for the Sina Weibo Android SDK 2.x: RequestListener, written from this app's
 * implementers (ShareRequestListener, SiteAuthRequestListener, SiteShareUnbindListener,
 * SiteShareUserListListener, WeiboUserInfoCallback); the Weibo API service is not rebuilt.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
