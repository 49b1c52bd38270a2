/*
 * Reply type for Public/checkVersion: Gson maps the JSON details object onto one UpdataInfo and
 * leaves it null when it is missing.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.UpdataInfo;

import unnamed.BaseResponse;

public class Public_checkVersionResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	private UpdataInfo details;

	public UpdataInfo getDetails() {
		return details;
	}

	public void setDetails(UpdataInfo details) {
		this.details = details;
	}

}
