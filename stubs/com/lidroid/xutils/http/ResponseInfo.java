// Stand-in for xUtils 2.x ResponseInfo: written from this app's calls; carries the response body
// in the public field result (a String for HttpUtils.send).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
