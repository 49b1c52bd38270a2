/*
 * Request for the server action Ishare/reportPhoto. It sends the ishareId and userId ints plus the
 * content and photoUrl strings, and getObject decodes the reply as an Ishare_reportPhotoResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_reportPhotoRequest extends ApiRequest
{
	private int ishareId;
	private int userId;
	/**
	 * Both strings are stored as given with no check, so an empty or null value is passed on to
	 * gson unchanged.
	 */
	private String content;
	private String photoUrl;

	public int getIshareId()
	{
		return ishareId;
	}

	public int getUserId()
	{
		return userId;
	}

	public String getContent()
	{
		return content;
	}

	public String getPhotoUrl()
	{
		return photoUrl;
	}

	public void setIshareId(int ishareId)
	{
		this.ishareId = ishareId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setPhotoUrl(String photoUrl)
	{
		this.photoUrl = photoUrl;
	}

	public Ishare_reportPhotoRequest()
	{
		_requestAction = "Ishare/reportPhoto";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Ishare_reportPhotoRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_reportPhotoResponse.class);
	}
}
