/*
 * Holds the reply that Iparty_releaseIpartyRequest.getObject parses, with one IpartyInfo in the
 * public details field.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IpartyInfo;

import unnamed.BaseResponse;

public class Iparty_releaseIpartyResponse extends BaseResponse {
	/**
	 * 创建活动的接口
	 */
	private static final long serialVersionUID = -8795311475419043433L;
	public IpartyInfo details;

	public IpartyInfo getDetails() {
		return details;
	}

	public void setDetails(IpartyInfo details) {
		this.details = details;
	}

}
