/*
 * Request for the server action Ishare/getIshare: it sends ishareId and userId as JSON ints and
 * decodes the reply into an Ishare_getIshareResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_getIshareRequest extends ApiRequest
{
	private int ishareId;
	private int userId;

	public int getIshareId()
	{
		return ishareId;
	}

	public int getUserId()
	{
		return userId;
	}

	/**
	 * Stores the argument in ishareId even though the parameter is named eventId; an id that is
	 * never set goes out as 0.
	 */
	public void setIshareId(int eventId)
	{
		this.ishareId = eventId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_getIshareRequest()
	{
		_requestAction = "Ishare/getIshare";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Ishare_getIshareRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_getIshareResponse.class);
	}
}
