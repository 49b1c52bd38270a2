/*
 * Request for the Friend/getGroupArray action. The caller sets userId, getJson turns the request
 * into JSON, and getObject decodes the reply text into a Contacts_getGroupArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_getGroupArrayRequest extends ApiRequest {
	private int userId;
	
	public Contacts_getGroupArrayRequest() {
		super();
		this._requestAction = "Friend/getGroupArray";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		// The cast throws ClassCastException if any other ApiRequest subtype is passed in.
		return gson.toJson((Contacts_getGroupArrayRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_getGroupArrayResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
