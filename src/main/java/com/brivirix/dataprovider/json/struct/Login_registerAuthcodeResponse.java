/*
 * Parsed reply of Public/registerAuthcode; gson fills details with the AuthCodeInfo under the
 * details key, null if that key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.AuthCodeInfo;

import unnamed.BaseResponse;

public class Login_registerAuthcodeResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;
	private AuthCodeInfo details;

	public AuthCodeInfo getDetails()
	{
		return details;
	}

	public void setDetails(AuthCodeInfo details)
	{
		this.details = details;
	}
}
