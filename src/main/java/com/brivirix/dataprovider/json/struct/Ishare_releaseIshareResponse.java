/*
 * Parsed reply of Ishare/releaseIshare; gson fills details with the one IshareInfo under the
 * reply's details key, and leaves it null when that key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareInfo;

import unnamed.BaseResponse;

public class Ishare_releaseIshareResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;

	private IshareInfo details;

	public IshareInfo getDetails()
	{
		return details;
	}

	public void setDetails(IshareInfo details)
	{
		this.details = details;
	}
}
