/*
 * Parsed reply of Public/register; gson fills details with the UserInfo under the details key,
 * null if absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.UserInfo;

import unnamed.BaseResponse;

public class Login_registerResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;
	private UserInfo details;

	public UserInfo getDetails()
	{
		return details;
	}

	public void setDetails(UserInfo details)
	{
		this.details = details;
	}
}
