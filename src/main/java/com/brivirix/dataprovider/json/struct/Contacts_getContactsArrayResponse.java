/*
 * Holds a decoded server reply: the inherited BaseResponse data plus details, an array of contact
 * entries that stays null when the reply has no details key.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ContactsArrayResponseInfo;

import unnamed.BaseResponse;

public class Contacts_getContactsArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -4321807788189409472L;
	
	private ContactsArrayResponseInfo[] details;

	public ContactsArrayResponseInfo[] getDetails() {
		return details;
	}

	public void setDetails(ContactsArrayResponseInfo[] details) {
		this.details = details;
	}
	
}
