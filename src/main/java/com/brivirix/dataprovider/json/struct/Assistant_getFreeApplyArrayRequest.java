/*
 * Sends a user id under the "Assistant/getFreeApplyArray" action; getObject parses the reply as
 * Assistant_getFreeApplyArrayResponse and returns it as a BaseResponse that callers downcast.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getFreeApplyArrayRequest extends ApiRequest{
	
	private int userId;
	public Assistant_getFreeApplyArrayRequest() {
		_requestAction = "Assistant/getFreeApplyArray";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		// Serializes the argument after casting it, so the argument must be this request type.
		return gson.toJson((Assistant_getFreeApplyArrayRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Assistant_getFreeApplyArrayResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	

	

}
