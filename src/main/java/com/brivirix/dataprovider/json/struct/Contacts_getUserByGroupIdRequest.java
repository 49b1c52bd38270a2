/*
 * Request for the Friend/getUserByGroupId action, sending both groupId and userId; getObject
 * decodes the reply into Contacts_getUserByGroupIdResponse, whose details holds ContactsInfo
 * entries.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_getUserByGroupIdRequest extends ApiRequest {
	/**
	 * Both ids are primitives serialized as JSON numbers, so leaving either unset sends 0.
	 */
	private int groupId;
	private int userId;

	public Contacts_getUserByGroupIdRequest() {
		super();
		this._requestAction = "Friend/getUserByGroupId";
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Contacts_getUserByGroupIdRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_getUserByGroupIdResponse.class);
	}

	public int getGroupId() {
		return groupId;
	}
	public int getUserId() {
		return userId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
