/*
 * Reply type for Assistant/scanOrder. Gson maps the details object onto one OrderInfo, or leaves
 * it null when the key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.OrderInfo;

import unnamed.BaseResponse;

public class Public_scanOrderResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	private OrderInfo details;

	public OrderInfo getDetails() {
		return details;
	}

	public void setDetails(OrderInfo details) {
		this.details = details;
	}

}
