/*
 * Reply type decoded by Contacts_getUserTypeArrayRequest.getObject; details holds one ContactsInfo
 * per returned entry, or null if absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ContactsInfo;

import unnamed.BaseResponse;

public class Contacts_getUserTypeArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private ContactsInfo[] details;

	public ContactsInfo[] getDetails() {
		return details;
	}

	public void setDetails(ContactsInfo[] details) {
		this.details = details;
	}
}
