/*
 * Reply type decoded by Iparty_getIpartyAreaInfoRequst.getObject; details is one IpartyArea
 * object, public as well as reachable through its accessors.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IpartyArea;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 */
public class Iparty_getIpartyAreaInfoResponse extends BaseResponse {
	
	private static final long serialVersionUID = -4321807788189409472L;

	public IpartyArea details;

	public IpartyArea getDetails() {
		return details;
	}

	public void setDetails(IpartyArea details) {
		this.details = details;
	}
}
