/*
 * Request for the server action Ishare/setPraise that sends ishareId and userId as JSON ints;
 * getObject decodes the reply as an Ishare_setPraiseResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_setPraiseRequest extends ApiRequest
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
	 * Writes ishareId even though the parameter is called eventId.
	 */
	public void setIshareId(int eventId)
	{
		this.ishareId = eventId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_setPraiseRequest()
	{
		_requestAction = "Ishare/setPraise";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// Throws ClassCastException if request is not an Ishare_setPraiseRequest.
		return gson.toJson((Ishare_setPraiseRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_setPraiseResponse.class);
	}
}
