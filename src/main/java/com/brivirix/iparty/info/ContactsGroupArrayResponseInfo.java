/*
 * One contact group: its id and name, a user count and an array of CommonUser members. userNumber
 * is set separately, and nothing here keeps it equal to userArray's length. The array is stored
 * and returned by reference.
 */
package com.brivirix.iparty.info;

import com.brivirix.iparty.app.entities.CommonUser;

public class ContactsGroupArrayResponseInfo {
	private int groupId;
	private String groupName;
	private int userNumber;
	private CommonUser[] userArray;
	public int getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public CommonUser[] getUserArray() {
		return userArray;
	}
	public int getUserNumber() {
		return userNumber;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setUserArray(CommonUser[] userArray) {
		this.userArray = userArray;
	}
	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

}
