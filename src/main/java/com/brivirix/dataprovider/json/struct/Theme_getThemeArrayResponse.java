/*
 * Reply type for Theme/getThemeArray: Gson fills details with one ThemeInfo per element of the
 * JSON array.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ThemeInfo;

import unnamed.BaseResponse;

public class Theme_getThemeArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;

	private ThemeInfo[] details;

	public ThemeInfo[] getDetails() {
		return details;
	}

	public void setDetails(ThemeInfo[] details) {
		this.details = details;
	}
}
