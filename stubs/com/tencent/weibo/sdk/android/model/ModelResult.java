/*
 * Stand-in for the Tencent Weibo Android SDK: ModelResult, written from this app's calls
 * (isSuccess and getObj, in the HttpCallback implementers); the Tencent Weibo API service is not
 * rebuilt.
 */
package com.tencent.weibo.sdk.android.model;

public class ModelResult {

	private final boolean success;
	private final Object obj;

	/**
	 * @param obj the parsed response (a JSONObject for json requests), or null
	 */
	public ModelResult(boolean success, Object obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObj() {
		return obj;
	}
}
