/*
 * Request for the Iparty/getIpartyAreaInfo action, sending userId and cityNum; getObject decodes
 * the reply into Iparty_getIpartyAreaInfoResponse, which holds a single IpartyArea.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Iparty_getIpartyAreaInfoRequst extends ApiRequest {
	
	private int userId;
	/**
	 * Kept as a String rather than a number, so any leading zeros in the code survive
	 * serialization.
	 */
	private String cityNum;
	
	public Iparty_getIpartyAreaInfoRequst() {
		super();
		this._requestAction = "Iparty/getIpartyAreaInfo";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Iparty_getIpartyAreaInfoRequst)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Iparty_getIpartyAreaInfoResponse.class);
		}
	public String getCityNum() {
		return cityNum;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setCityNum(String cityNum) {
		this.cityNum = cityNum;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
