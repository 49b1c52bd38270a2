/*
 * Receives the parsed reply of "Account/getOrderNumber", exposing the CommonOrderInfo that Gson
 * reads into details, or null if the reply lacks it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.CommonOrderInfo;

import unnamed.BaseResponse;

public class Account_getOrderNumberResponse extends BaseResponse{
	
	private static final long serialVersionUID = -4321807788189409472L;
	private CommonOrderInfo details;

	public CommonOrderInfo getDetails() {
		return details;
	}

	public void setDetails(CommonOrderInfo details) {
		this.details = details;
	}
	
	
	

}
