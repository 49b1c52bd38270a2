/*
 * Carries one page of results as an IpartyInfo array in details;
 * Iparty_getPartyArrayRequest.getObject parses replies into this type.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IpartyInfo;

import unnamed.BaseResponse;

public class Iparty_getPartyArrayResponse extends BaseResponse {
	/**
	 * 用以分页查询Iparty列表API
	 */
	private static final long serialVersionUID = -8365011042939592322L;
	public IpartyInfo[] details;

	public IpartyInfo[] getDetails() {
		return details;
	}

	public void setDetails(IpartyInfo[] details) {
		this.details = details;
	}

}
