/*
 * Request for the server action Ishare/getVoteArray that carries ishareId and userId; getObject
 * decodes the reply as an Ishare_getVoteArrayResponse whose details is an IshareVoteUserInfo
 * array.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_getVoteArrayRequest extends ApiRequest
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

	public void setIshareId(int eventId)
	{
		this.ishareId = eventId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_getVoteArrayRequest()
	{
		_requestAction = "Ishare/getVoteArray";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// The cast fails with ClassCastException unless the argument is an
		// Ishare_getVoteArrayRequest.
		return gson.toJson((Ishare_getVoteArrayRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_getVoteArrayResponse.class);
	}
}
