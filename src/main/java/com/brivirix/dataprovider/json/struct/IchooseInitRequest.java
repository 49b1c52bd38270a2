/*
 * Request with no fields of its own; getJson serializes it and getObject decodes the reply into
 * IchooseInitResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class IchooseInitRequest extends ApiRequest {

	public IchooseInitRequest() {
		super();
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((IchooseInitRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, IchooseInitResponse.class);
		}

}
