/*
 * Sends a user id under the "Assistant/getAssistant" action and parses the reply as
 * Assistant_getAssistantResponse, both through the gson instance inherited from ApiRequest.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getAssistantRequest extends ApiRequest{
	

	/**
	 * An int that is never set is sent as 0.
	 */
	private int userId;
	public Assistant_getAssistantRequest() {
		_requestAction = "Assistant/getAssistant";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Assistant_getAssistantRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Assistant_getAssistantResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	

}
