/*
 * Request for the server action Ishare/setVoteForIshare that carries four ints (ishareId, photoId,
 * userId and voteType) through gson; getObject decodes the reply as an
 * Ishare_setVoteForIshareResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_setVoteForIshareRequest extends ApiRequest
{
	private int ishareId;
	private int photoId;
	private int userId;
	/**
	 * Any int is accepted: nothing here limits voteType to particular values, and an unset one is
	 * sent as 0.
	 */
	private int voteType;

	public int getIshareId()
	{
		return ishareId;
	}

	public int getPhotoId()
	{
		return photoId;
	}

	public int getUserId()
	{
		return userId;
	}

	public int getVoteType()
	{
		return voteType;
	}

	public void setIshareId(int ishareId)
	{
		this.ishareId = ishareId;
	}

	public void setPhotoId(int photoId)
	{
		this.photoId = photoId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public void setVoteType(int voteType)
	{
		this.voteType = voteType;
	}

	public Ishare_setVoteForIshareRequest()
	{
		_requestAction = "Ishare/setVoteForIshare";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Ishare_setVoteForIshareRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_setVoteForIshareResponse.class);
	}
}
