/*
 * Stand-in for the Sina Weibo Android SDK 2.x: WeiboParameters, written from this app's calls
 * (put with String, int and List values, in WeiboHelper); the Weibo API service is not rebuilt.
 * Keeps the parameters in insertion order.
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public WeiboParameters() {
	}

	public void put(String key, Object value) {
		params.put(key, value);
	}

	/** The value put under the key, or null; read by the stand-in runner. */
	Object get(String key) {
		return params.get(key);
	}
}
