/*
 * Parsed reply of Ishare/getIshareArray; gson fills details from the reply's details key and
 * leaves it null when that key is missing.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IshareInfo;

import unnamed.BaseResponse;

public class Ishare_getIshareArrayResponse extends BaseResponse
{

	private static final long serialVersionUID = 4828436180205041172L;

	public IshareInfo[] details;

	public IshareInfo[] getDetails()
	{
		return details;
	}

	public void setDetails(IshareInfo[] details)
	{
		this.details = details;
	}
}
