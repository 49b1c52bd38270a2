/*
 * Wraps a single user id for the "Account/getAccountInfo" action, serializing it through the
 * inherited gson and parsing replies as Account_getAccountInfoResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Account_getAccountInfoRequest extends ApiRequest{
	

	private int userId;
	
	
	public Account_getAccountInfoRequest() {
		_requestAction = "Account/getAccountInfo";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Account_getAccountInfoRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		// Callers get a BaseResponse and must downcast to Account_getAccountInfoResponse to reach
		// its details.
		return (BaseResponse)gson.fromJson(json, Account_getAccountInfoResponse.class);
	}
	
	


	public int getUserId() {
		return userId;
	}


	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	

}
