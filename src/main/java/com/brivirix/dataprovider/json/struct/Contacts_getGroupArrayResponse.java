/*
 * Reply type that Contacts_getGroupArrayRequest.getObject decodes into; details holds the returned
 * group entries and is null when the reply omits it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ContactsGroupArrayResponseInfo;

import unnamed.BaseResponse;

public class Contacts_getGroupArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private ContactsGroupArrayResponseInfo[] details;

	public ContactsGroupArrayResponseInfo[] getDetails() {
		return details;
	}

	public void setDetails(ContactsGroupArrayResponseInfo[] details) {
		this.details = details;
	}
	
}
