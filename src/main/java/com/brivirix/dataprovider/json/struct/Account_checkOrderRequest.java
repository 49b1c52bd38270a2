/*
 * Holds an order number and a user id for the "Account/checkOrder" action. The caller fills them
 * through the setters, getJson serializes the object with the inherited gson, and getObject parses
 * the reply into an Account_checkOrderResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Account_checkOrderRequest extends ApiRequest{
	

	private String orderNumber;
	private int userId;

	
	public Account_checkOrderRequest() {
		_requestAction = "Account/checkOrder";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		// The argument, not this, is serialized, and it must be an Account_checkOrderRequest or
		// the cast throws ClassCastException.
		return gson.toJson((Account_checkOrderRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Account_checkOrderResponse.class);
	}
	
	

	public String getOrderNumber() {
		return orderNumber;
	}

	public int getUserId() {
		return userId;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	

}
