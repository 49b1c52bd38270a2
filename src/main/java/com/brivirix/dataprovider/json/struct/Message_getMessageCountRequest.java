/*
 * Request for the server action Prompt/getMessageCount. It sends only userId, which goes out as 0
 * if never set, and getObject decodes the reply as a Message_getMessageCountResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Message_getMessageCountRequest extends ApiRequest
{
	private int userId;

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Message_getMessageCountRequest()
	{
		_requestAction = "Prompt/getMessageCount";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// The cast throws ClassCastException for any other request type.
		return gson
				.toJson((Message_getMessageCountRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson
				.fromJson(str, Message_getMessageCountResponse.class);
	}
}
