/*
 * Request for the Friend/getUserTypeArray action that sends userType and userId together with
 * lastId, pageNumber and pageSize. getObject decodes the reply into
 * Contacts_getUserTypeArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_getUserTypeArrayRequest extends ApiRequest {
	private int userType;
	private int userId;
	/**
	 * All five fields are primitive ints, so each one is always written to the JSON; any left
	 * unset goes out as 0.
	 */
	private int lastId;
	private int pageNumber;
	private int pageSize;

	public Contacts_getUserTypeArrayRequest() {
		super();
		this._requestAction = "Friend/getUserTypeArray";
	}

	@Override
	public String getJson(ApiRequest request) {
		// The cast throws ClassCastException if any other ApiRequest subtype is passed in.
		return gson.toJson((Contacts_getUserTypeArrayRequest)request);
	}

	public int getUserType() {
		return userType;
	}

	public int getLastId() {
		return lastId;
	}

	public int getPageNumber() {
		return pageNumber;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getUserId() {
		return userId;
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_getUserTypeArrayResponse.class);
	}

	public void setLastId(int lastId) {
		this.lastId = lastId;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
