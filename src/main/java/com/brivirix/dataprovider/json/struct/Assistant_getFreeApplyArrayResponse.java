/*
 * Receives the parsed reply of "Assistant/getFreeApplyArray" as an array of FreeOrderInfo, which
 * is null when the JSON omits details.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.FreeOrderInfo;

import unnamed.BaseResponse;

public class Assistant_getFreeApplyArrayResponse extends BaseResponse{
	
	private static final long serialVersionUID = -4321807788189409472L;
	private FreeOrderInfo[] details;

	public FreeOrderInfo[] getDetails() {
		return details;
	}

	public void setDetails(FreeOrderInfo[] details) {
		this.details = details;
	}
	
	
	
	

}
