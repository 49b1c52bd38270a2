/*
 * Reply type for the nearby action: Gson fills details with one NearbyItemInfo per element of the
 * JSON array.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.NearbyItemInfo;

import unnamed.BaseResponse;

public class NearBy_nearbyMainResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	/**
	 * Null when the reply lacks a details key.
	 */
	private NearbyItemInfo[] details;

	public NearbyItemInfo[] getDetails() {
		return details;
	}

	public void setDetails(NearbyItemInfo[] details) {
		this.details = details;
	}

}
