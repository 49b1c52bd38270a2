/*
 * Reply type decoded by Contacts_getRecommendArrayRequest.getObject, holding the returned entries
 * as ContactsInfo objects in details.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ContactsInfo;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 * 
 * @note 返回查询结果
 */
public class Contacts_getRecommendArrayResponse extends BaseResponse {
	private static final long serialVersionUID = -4321807788189409472L;

	/**
	 * Stays null when the reply carries no details key.
	 */
	private ContactsInfo[] details;

	public ContactsInfo[] getDetails() {
		return details;
	}

	public void setDetails(ContactsInfo[] details) {
		this.details = details;
	}
}
