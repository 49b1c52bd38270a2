/*
 * Parsed reply of Prompt/getMessageArray; gson fills details with the Notice array under the
 * details key, null if that key is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.app.entities.Notice;

import unnamed.BaseResponse;

public class Message_getMessageArrayResponse extends BaseResponse
{
	private static final long serialVersionUID = -4321807788189409472L;

	private Notice[] details;

	public Notice[] getDetails()
	{
		return details;
	}

	public void setDetails(Notice[] details)
	{
		this.details = details;
	}

}
