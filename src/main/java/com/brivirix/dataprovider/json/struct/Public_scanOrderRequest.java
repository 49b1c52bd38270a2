/*
 * Pairs a captcha string with a user id for the action Assistant/scanOrder. getObject reads the
 * reply as Public_scanOrderResponse, whose details is a single OrderInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Public_scanOrderRequest extends ApiRequest {
	private String captcha;
	private int userId;

	public Public_scanOrderRequest() {
		_requestAction = "Assistant/scanOrder";
	}

	public String getCaptcha() {
		return captcha;
	}

	@Override
	public String getJson(ApiRequest object) {
		// The cast fails with a ClassCastException if another request type is passed.
		return gson.toJson((Public_scanOrderRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Public_scanOrderResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
