/*
 * Reply type decoded by Contacts_searchUserRequest.getObject. Unlike the contact lists, details is
 * typed as CommonUser, so each returned entry maps to that entity class.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.app.entities.CommonUser;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 * 
 * @note 返回查询结果
 */
public class Contacts_searchUserResponse extends BaseResponse{

	private static final long serialVersionUID = -4321807788189409472L;
	

	private CommonUser[] details;

	public CommonUser[] getDetails() {
		return details;
	}



	public void setDetails(CommonUser[] details) {
		this.details = details;
	}
}
