/*
 * Builds the request for the server action Ishare/getIshareArray and decodes its reply. The
 * constructor fixes the action path, and the setters fill five int fields that gson writes out;
 * under Gson's default naming each field name is its JSON key. getObject parses the reply text
 * into an Ishare_getIshareArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_getIshareArrayRequest extends ApiRequest
{
	private int ishareType;
	private int userId;
	private int pageNumber;
	private int pageSize;
	private int lastId;

	public int getIshareType()
	{
		return ishareType;
	}

	public int getUserId()
	{
		return userId;
	}

	public int getPageNumber()
	{
		return pageNumber;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setIshareType(int ishareType)
	{
		this.ishareType = ishareType;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_getIshareArrayRequest()
	{
		_requestAction = "Ishare/getIshareArray";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// The cast throws ClassCastException for any other ApiRequest subclass, so only an
		// Ishare_getIshareArrayRequest may be passed here.
		return gson
				.toJson((Ishare_getIshareArrayRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_getIshareArrayResponse.class);
	}

	public void setPageNumber(int pageNumber)
	{
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public int getLastId()
	{
		return lastId;
	}

	public void setLastId(int lastId)
	{
		this.lastId = lastId;
	}
}
