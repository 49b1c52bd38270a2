/*
 * Builds the Iset/updatePassword request and stores both passwords only in the form
 * EncodeUtils.encode returns. getJson therefore writes encoded strings, and getObject parses the
 * reply as Personal_updatePasswordResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;
import unnamed.EncodeUtils;

public class Personal_updatePasswordRequest  extends ApiRequest{
	private String newPassword;
	private String oldPassword;
	private int userId;
	public Personal_updatePasswordRequest() {
		_requestAction ="Iset/updatePassword";
	}

	@Override
	public String getJson(ApiRequest object) {
		return  gson.toJson((Personal_updatePasswordRequest) object);
	}

	public String getNewPassword() {
		return newPassword;
	}

	@Override
	public BaseResponse getObject(String result) {
		return (BaseResponse) gson.fromJson(result, Personal_updatePasswordResponse.class);
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * Encodes on every call, so the getter returns the encoded form, and passing that value back
	 * in would encode it twice.
	 */
	public void setNewPassword(String password) {
		newPassword = EncodeUtils.encode(password);
	}

	public void setOldPassword(String password) {
		oldPassword = EncodeUtils.encode(password);
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
