/*
 * Request for the Iparty/getIparty action, naming one ipartyId for a userId; getObject decodes the
 * reply into Iparty_getIpartyResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Iparty_getIpartyRequst extends ApiRequest {
	
	private int userId;
	private int ipartyId;
	
	public Iparty_getIpartyRequst() {
		super();
		this._requestAction = "Iparty/getIparty";
	}
	
	public int getIpartyId() {
		return ipartyId;
	}
	
	@Override
	public String getJson(ApiRequest request) {
		// The cast throws ClassCastException if any other ApiRequest subtype is passed in;
		// otherwise gson writes userId and ipartyId as JSON numbers.
		return gson.toJson((Iparty_getIpartyRequst)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Iparty_getIpartyResponse.class);
		}
	
	public int getUserId() {
		return userId;
	}
	
	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
