package com.brivirix.dataprovider.json.struct;

import unnamed.BaseResponse;

/**
 * The reply to Public/UpTmpFiles: the URLs of the uploaded files, in the order of the paths sent.
 */
public class FileResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String[] details;

	public String[] getDetails() {
		return details;
	}
}
