/*
 * Stand-in for the Sina Weibo Android SDK 2.x: WeiboAuthListener, written from this app's
 * implementers (WeiboAuthCallback, WeiboLoginListener, WeiboShareAuthListener); the Weibo sign-in
 * service is not rebuilt.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
