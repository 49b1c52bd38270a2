/*
 * Holds an array of file path strings for the action Public/UpOpenfireFiles. getJson writes the
 * array as a JSON array, and getObject parses replies as Public_upOpenfireFilesResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Public_upOpenfireFilesRequest extends ApiRequest {
	private String[] filePath;

	public Public_upOpenfireFilesRequest() {
		_requestAction = "Public/UpOpenfireFiles";
	}

	public String[] getFilePath() {
		return filePath;
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Public_upOpenfireFilesRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Public_upOpenfireFilesResponse.class);
	}

	/**
	 * Stores the caller's array itself, so any later change to its elements shows up in the JSON.
	 */
	public void setFilePath(String[] filePath) {
		this.filePath = filePath;
	}
}
