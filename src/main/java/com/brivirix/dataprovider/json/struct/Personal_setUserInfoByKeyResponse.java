/*
 * Reply type for Iset/setUserInfoByKey. Gson puts a single UserInfo object into details, which
 * stays null if the key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.UserInfo;

import unnamed.BaseResponse;

public class Personal_setUserInfoByKeyResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	private UserInfo details;

	public UserInfo getDetails() {
		return details;
	}

	public void setDetails(UserInfo details) {
		this.details = details;
	}

}
