/*
 * Receives the parsed reply of "Account/getAccountInfo"; Gson fills details from the JSON and
 * leaves it null when the reply lacks it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.AccountInfo;

import unnamed.BaseResponse;

public class Account_getAccountInfoResponse extends BaseResponse{
	
	private static final long serialVersionUID = -4321807788189409472L;
	private AccountInfo details;

	public AccountInfo getDetails() {
		return details;
	}

	public void setDetails(AccountInfo details) {
		this.details = details;
	}
	
	
	

}
