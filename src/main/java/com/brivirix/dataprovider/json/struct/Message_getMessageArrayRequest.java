/*
 * Request for the server action Prompt/getMessageArray, whose path starts with Prompt rather than
 * Message. It sends userId and messageType and decodes the reply as a
 * Message_getMessageArrayResponse of Notice entries.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Message_getMessageArrayRequest extends ApiRequest
{
	private int userId;
	private int messageType;

	@Override
	public String getJson(ApiRequest request)
	{
		// Throws ClassCastException unless given a Message_getMessageArrayRequest.
		return gson
				.toJson((Message_getMessageArrayRequest) request);
	}

	public int getMessageType()
	{
		return messageType;
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson
				.fromJson(str, Message_getMessageArrayResponse.class);
	}

	public int getUserId()
	{
		return userId;
	}

	public void setMessageType(int messageType)
	{
		this.messageType = messageType;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Message_getMessageArrayRequest()
	{
		_requestAction = "Prompt/getMessageArray";
	}
}
