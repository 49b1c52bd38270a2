/*
 * Request for the Friend/findUser action, sending fromUserId, a text content and a numeric type;
 * getObject decodes the reply into Contacts_searchUserResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_searchUserRequest extends ApiRequest {

	private int fromUserId;
	private String content;
	private int type;
	
	/**
	 * super() is not written here, but Java still runs the no-argument ApiRequest constructor
	 * first, so the action set here is not overwritten by it.
	 */
	public Contacts_searchUserRequest(){
		this._requestAction = "Friend/findUser";
	}
	

	public String getContent() {
		return content;
	}

	public int getFromUserId() {
		return fromUserId;
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Contacts_searchUserRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_searchUserResponse.class);
	}
	
	public int getType() {
		return type;
	}


	public void setContent(String content) {
		this.content = content;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}


	public void setType(int type) {
		this.type = type;
	}
}
