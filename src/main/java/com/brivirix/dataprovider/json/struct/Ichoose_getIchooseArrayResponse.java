/*
 * Reply type decoded by Ichoose_getIchooseArrayRequest.getObject; details holds one IchooseInfo
 * per returned item and is null when the key is missing.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IchooseInfo;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 */
public class Ichoose_getIchooseArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private IchooseInfo[] details;

	public IchooseInfo[] getDetails() {
		return details;
	}

	public void setDetails(IchooseInfo[] details) {
		this.details = details;
	}
	
	
	
}
