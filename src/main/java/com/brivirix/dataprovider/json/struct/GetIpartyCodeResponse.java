/*
 * Reply type decoded by GetIpartyCodeRequest.getObject. Here details is a single UserInfo, so the
 * reply's details must be a JSON object, not an array.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.UserInfo;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类  Public/echoIcode
 */
public class GetIpartyCodeResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private UserInfo details;
	
	public UserInfo getDetails() {
		return details;
	}
	public void setDetails(UserInfo details) {
		this.details = details;
	}	
}
