/*
 * Stand-in for the Renren Android SDK (rennsdk): PutShareUrlParam (share a link), written from this
 * app's calls (in RennHelper); the Renren API service is not rebuilt.
 */
package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

public class PutShareUrlParam extends RennParam {

	private String comment;
	private String url;

	public PutShareUrlParam() {
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
