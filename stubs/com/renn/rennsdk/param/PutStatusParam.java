/*
 * Stand-in for the Renren Android SDK (rennsdk): PutStatusParam (post a status), written from this
 * app's calls (in RennHelper); the Renren API service is not rebuilt.
 */
package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

public class PutStatusParam extends RennParam {

	private String content;

	public PutStatusParam() {
	}

	public void setContent(String content) {
		this.content = content;
	}
}
