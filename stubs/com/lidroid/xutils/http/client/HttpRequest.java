// Stand-in for xUtils 2.x HttpRequest: written from this app's calls; only the nested HttpMethod
// enum is used (not an Apache request class here).
package com.lidroid.xutils.http.client;

public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}
}
