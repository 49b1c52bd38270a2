/*
 * Packs one key and value for a user id under the action Iset/setUserInfoByKey. getJson writes the
 * fields as JSON, and getObject reads the reply into Personal_setUserInfoByKeyResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Personal_setUserInfoByKeyRequest extends ApiRequest {
	/**
	 * Neither string is checked, and under default Gson settings a null one is left out of the
	 * JSON.
	 */
	private String key;
	private int userId;
	private String value;

	public Personal_setUserInfoByKeyRequest() {
		_requestAction = "Iset/setUserInfoByKey";
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Personal_setUserInfoByKeyRequest) object);
	}

	public String getKey() {
		return key;
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Personal_setUserInfoByKeyResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
