/*
 * Reply type decoded by Contacts_getUserByGroupIdRequest.getObject; details holds ContactsInfo
 * entries and is null when the reply omits it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ContactsInfo;

import unnamed.BaseResponse;

public class Contacts_getUserByGroupIdResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private ContactsInfo[] details;

	public ContactsInfo[] getDetails() {
		return details;
	}

	public void setDetails(ContactsInfo[] details) {
		this.details = details;
	}
}
