/*
 * Stand-in for the Tencent Weibo Android SDK: WeiboAPI, written from this app's calls (in
 * QqWeiboHelper); the Tencent Weibo API service is not rebuilt. Every post fails.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {

	public WeiboAPI(AccountModel account) {
	}

	/** Text post: calls back with a failed ModelResult, directly on the calling thread. */
	public void addWeibo(Context context, String content, String format, double longitude,
			double latitude, int syncFlag, int compatibleFlag, HttpCallback callback,
			Class<?> targetClass, int resultType) {
		fail(callback);
	}

	/** Post with a picture URL: calls back with a failed ModelResult, directly. */
	public void addPicUrl(Context context, String content, String format, double longitude,
			double latitude, String picUrl, int syncFlag, int compatibleFlag,
			HttpCallback callback, Class<?> targetClass, int resultType) {
		fail(callback);
	}

	private static void fail(HttpCallback callback) {
		if (callback != null) {
			callback.onResult(new ModelResult(false, null));
		}
	}
}
