/*
 * Holds the reply that Iparty_setApplyForFreeRequest.getObject parses, with one ApplyInfo in a
 * private details field reached through the getter and setter.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ApplyInfo;

import unnamed.BaseResponse;

public class Iparty_setApplyForFreeResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	private ApplyInfo details;

	public ApplyInfo getDetails() {
		return details;
	}

	public void setDetails(ApplyInfo details) {
		this.details = details;
	}
}
