/*
 * Carries an order amount, a type code and a user id for the "Account/getOrderNumber" action.
 * getJson serializes the filled object with the inherited gson, and getObject parses the reply as
 * Account_getOrderNumberResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Account_getOrderNumberRequest extends ApiRequest{
	

	/**
	 * A float keeps about seven significant digits, so an amount such as 123456.78 is stored as
	 * 123456.78125.
	 */
	private float orderMoney;
	private int type;

	private int userId;
	
	
	public Account_getOrderNumberRequest() {
		_requestAction = "Account/getOrderNumber";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Account_getOrderNumberRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Account_getOrderNumberResponse.class);
	}
	
	

	public float getOrderMoney() {
		return orderMoney;
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public void setOrderMoney(float orderMoney) {
		this.orderMoney = orderMoney;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	

}
