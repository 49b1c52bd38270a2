/*
 * Carries one IpartyInfo in its public details field, which can be read directly or through the
 * getter and setter, since both touch the same field.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IpartyInfo;

import unnamed.BaseResponse;

public class Iparty_getIpartyResponse extends BaseResponse {
	/**
	 * 获取iparty信息API
	 */
	private static final long serialVersionUID = -4321807788189409472L;
	public IpartyInfo details;

	public IpartyInfo getDetails() {
		return details;
	}

	public void setDetails(IpartyInfo details) {
		this.details = details;
	}

}
