/*
 * Stand-in for the Tencent Weibo Android SDK: UserAPI, written from this app's calls (in
 * QqWeiboHelper); the Tencent Weibo API service is not rebuilt. Every call fails.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class UserAPI {

	public UserAPI(AccountModel account) {
	}

	/**
	 * Calls callback.onResult with a failed ModelResult (no data), directly on the calling thread.
	 */
	public void getUserInfo(Context context, String format, HttpCallback callback,
			Class<?> targetClass, int resultType) {
		if (callback != null) {
			callback.onResult(new ModelResult(false, null));
		}
	}
}
