/*
 * Names the action Public/getUserInfo and pairs two user ids. getObject decodes the reply as
 * Personal_getUserInfoResponse, and getJson serializes the given request with the inherited gson.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Personal_getUserInfoRequest extends ApiRequest {
	private int fromUserId;
	private int userId;

	public Personal_getUserInfoRequest() {
		_requestAction = "Public/getUserInfo";
	}

	public int getFromUserId() {
		return fromUserId;
	}

	@Override
	public String getJson(ApiRequest object) {
		// Passing any other ApiRequest subtype fails here with a ClassCastException.
		return gson.toJson((Personal_getUserInfoRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Personal_getUserInfoResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
