/*
 * Reply type for Public/getUserInfo. Gson fills details from a single JSON object rather than an
 * array.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.UserInfo;

import unnamed.BaseResponse;

public class Personal_getUserInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	private UserInfo details;

	public UserInfo getDetails() {
		return details;
	}

	public void setDetails(UserInfo details) {
		this.details = details;
	}

}
