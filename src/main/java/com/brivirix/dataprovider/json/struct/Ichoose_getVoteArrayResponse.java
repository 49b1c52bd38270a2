/*
 * Reply type decoded by Ichoose_getVoteArrayRequest.getObject. Although it answers an Ichoose
 * action, its details array holds IshareVoteUserInfo entries.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareVoteUserInfo;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 */
public class Ichoose_getVoteArrayResponse  extends BaseResponse{

	private static final long serialVersionUID = -4321807788189409472L;
	
	private IshareVoteUserInfo[] details;
	
	public IshareVoteUserInfo[] getDetails() {
		return details;
	}

	public void setDetails(IshareVoteUserInfo[] details) {
		this.details = details;
	}
}
