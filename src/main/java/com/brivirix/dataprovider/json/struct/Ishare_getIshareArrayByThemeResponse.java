/*
 * Holds one page of IshareInfo results in the public details field, the type that
 * Ishare_getIshareArrayByThemeRequest.getObject parses replies into.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareInfo;

import unnamed.BaseResponse;

public class Ishare_getIshareArrayByThemeResponse extends BaseResponse {
	/**
	 * 根据主题名称获取iShare信息列表API
	 */
	private static final long serialVersionUID = 4828436180205041172L;
	public IshareInfo[] details;

	public IshareInfo[] getDetails() {
		return details;
	}

	public void setDetails(IshareInfo[] details) {
		this.details = details;
	}

}
