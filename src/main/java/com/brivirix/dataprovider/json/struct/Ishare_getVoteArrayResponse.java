/*
 * Parsed reply of Ishare/getVoteArray; gson fills details from the reply's details key as an
 * IshareVoteUserInfo array, and leaves it null when the key is missing.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareVoteUserInfo;

import unnamed.BaseResponse;

public class Ishare_getVoteArrayResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;
	private IshareVoteUserInfo[] details;

	public IshareVoteUserInfo[] getDetails()
	{
		return details;
	}

	public void setDetails(IshareVoteUserInfo[] details)
	{
		this.details = details;
	}
}
