/*
 * Request for the server action Ishare/setOperatingForIshare. It carries operatingType, ishareId
 * and userId as JSON ints and decodes the reply into an Ishare_setOperatingForIshareResponse whose
 * details is a single int.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_setOperatingForIshareRequest extends ApiRequest
{
	/**
	 * No range check is made here; whatever int the caller sets is sent, and an unset value goes
	 * out as 0.
	 */
	private int operatingType;
	private int ishareId;
	private int userId;

	public int getOperatingType()
	{
		return operatingType;
	}

	public int getIshareId()
	{
		return ishareId;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setOperatingType(int operatingType)
	{
		this.operatingType = operatingType;
	}

	public void setIshareId(int ishareId)
	{
		this.ishareId = ishareId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_setOperatingForIshareRequest()
	{
		_requestAction = "Ishare/setOperatingForIshare";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Ishare_setOperatingForIshareRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str,
				Ishare_setOperatingForIshareResponse.class);
	}
}
