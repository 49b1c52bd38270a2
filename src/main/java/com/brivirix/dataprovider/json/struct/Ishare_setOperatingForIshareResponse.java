/*
 * Parsed reply of Ishare/setOperatingForIshare; details is a primitive int, so a missing key
 * leaves 0, not null.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.BaseResponse;

public class Ishare_setOperatingForIshareResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;

	private int details;

	public int getDetails()
	{
		return details;
	}

	public void setDetails(int details)
	{
		this.details = details;
	}

}
