/*
 * Builds the paged query posted as the Iparty/getIpartyArray action. The caller fills the five int
 * fields through setters, getJson turns the request into JSON, and getObject parses the reply into
 * an Iparty_getPartyArrayResponse. Any field left unset stays at the int default of 0.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Iparty_getPartyArrayRequest extends ApiRequest {
	/**
	 * 用以分页查询Iparty列表API
	 */
	private int pageNumber, pageSize, ipartyType, lastId, userId;

	public Iparty_getPartyArrayRequest() {
		super();
		_requestAction = "Iparty/getIpartyArray";
	}

	public int getIpartyType() {
		return ipartyType;
	}

	@Override
	public String getJson(ApiRequest data) {
		// Serializes the argument, not this object, so data must be an instance of this class or
		// the cast throws ClassCastException.
		return gson.toJson((Iparty_getPartyArrayRequest) data);
	}

	public int getLastId() {
		return lastId;
	}

	@Override
	public BaseResponse getObject(String data) {
		return gson.fromJson(data,
				Iparty_getPartyArrayResponse.class);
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

	public void setIpartyType(int ipartyType) {
		this.ipartyType = ipartyType;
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

}
