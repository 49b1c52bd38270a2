/*
 * Holds the reply that Iparty_joinIpartyRequest.getObject parses; its details are an int array
 * reachable only through the getter and setter.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.BaseResponse;

public class Iparty_joinIpartyResponse extends BaseResponse {
	/**
	 * 执行报名活动动作，分为需要付款和不需要付款的活动API
	 */
	private static final long serialVersionUID = -4321807788189409472L;
	private int[] details;

	public int[] getDetails() {
		return details;
	}

	public void setDetails(int[] details) {
		this.details = details;
	}

}
