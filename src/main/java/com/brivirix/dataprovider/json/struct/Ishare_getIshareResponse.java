/*
 * Parsed reply of Ishare/getIshare; gson fills the single details object from the reply's details
 * key and leaves it null if the key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareInfo;

import unnamed.BaseResponse;

public class Ishare_getIshareResponse extends BaseResponse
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
