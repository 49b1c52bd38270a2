/*
 * Request for the Public/testSession action carrying one string id; getObject decodes the reply
 * into DefaultResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class DefaultRequest extends ApiRequest {
	
	/**
	 * A String, so unlike the int ids elsewhere it can be left null.
	 */
	private String id;
	public DefaultRequest() {
		super();
		this._requestAction = "Public/testSession";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((DefaultRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, DefaultResponse.class);
		}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
}
