/*
 * Groups a user type code, a user count and an array of CommonUser entries. The count is set on
 * its own; it is not derived from the array length or checked against it, and the array is stored
 * and returned by reference.
 */
package com.brivirix.iparty.info;

import com.brivirix.iparty.app.entities.CommonUser;

public class ContactsArrayResponseInfo {
	private int userType;
	private int userNumber;
	private CommonUser[] userArray;
	public CommonUser[] getUserArray() {
		return userArray;
	}
	public int getUserNumber() {
		return userNumber;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserArray(CommonUser[] userArray) {
		this.userArray = userArray;
	}
	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}

}
