/*
 * Request for the Public/UpTmpFiles action whose body is the filePath array of path strings;
 * getObject decodes the reply into FileResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class FileRequest extends ApiRequest {
	
	/**
	 * Only the path strings themselves are serialized; getJson reads no file contents.
	 */
	private String[] filePath;
	
	public FileRequest(){
		this._requestAction = "Public/UpTmpFiles";
	}

    public String[] getFilePath() {
		return filePath;
	}

	public void setFilePath(String[] filePath) {
		this.filePath = filePath;
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((FileRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, FileResponse.class);
	}

	
}
