/*
 * Holds a reply whose details field Gson fills from a JSON array, with one MessageTypeInfo per
 * element.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.MessageTypeInfo;

import unnamed.BaseResponse;

public class Message_getMessageCountResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	/**
	 * Stays null when the JSON has no details key, and the getter returns this array itself, not a
	 * copy.
	 */
	private MessageTypeInfo[] details;

	public MessageTypeInfo[] getDetails() {
		return details;
	}

	public void setDetails(MessageTypeInfo[] details) {
		this.details = details;
	}

}
