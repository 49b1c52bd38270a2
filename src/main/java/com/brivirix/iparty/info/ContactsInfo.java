/*
 * A contact built on CommonUser. It adds a relationship code, a group id and name, a common-user
 * count and an isChoose flag, and declares accessors for the inherited user fields it touches. It
 * is Parcelable: writeToParcel flattens seven inherited fields and then the five added ones, and
 * the package-private Parcel constructor reads them back in the same order. CREATOR calls that
 * constructor when Android unmarshals.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.CommonUser;

public class ContactsInfo extends CommonUser implements Parcelable {

	/**
	 * Fields added on top of CommonUser; they are written to the parcel after the seven inherited
	 * ones.
	 */
	private int relationship;
	private int groupId;
	private String userGroup;
	private int commonUserNumber;
	/**
	 * An int flag rather than a boolean, so it travels through the parcel with writeInt.
	 */
	private int isChoose;
	public int getCommonUserNumber() {
		return commonUserNumber;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getIsChoose() {
		return isChoose;
	}
	public int getRelationship() {
		return relationship;
	}
	/**
	 * Accessors for fields declared in CommonUser, which this class reads and assigns directly.
	 */
	public int getUserAge() {
		return userAge;
	}
	public String getUserCity() {
		return userCity;
	}
	public String getUserGroup() {
		return userGroup;
	}
	public String getUserHeadUrl() {
		return userHeadUrl;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getUserState() {
		return userState;
	}
	public void setCommonUserNumber(int commonUserNumber) {
		this.commonUserNumber = commonUserNumber;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setIsChoose(int isChoose) {
		this.isChoose = isChoose;
	}
	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}
	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}
	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	public void setUserState(String userState) {
		this.userState = userState;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public ContactsInfo(){
		
	}
	/**
	 * Package-private, so code outside this package rebuilds instances only through CREATOR. It
	 * reads the twelve values writeToParcel writes, in the same order and with the same types.
	 */
	ContactsInfo(Parcel in){
		userId = in.readInt();
		userHeadUrl = in.readString();
		userName = in.readString();
		userSex = in.readInt();
		userState = in.readString();
		userAge = in.readInt();
		userCity = in.readString();
		relationship = in.readInt();
		groupId = in.readInt();
		userGroup = in.readString();
		commonUserNumber = in.readInt();
		isChoose = in.readInt();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 dest.writeInt(userId);
		 dest.writeString(userHeadUrl);
		 dest.writeString(userName);
		 dest.writeInt(userSex);
		 dest.writeString(userState);
		 dest.writeInt(userAge);
		 dest.writeString(userCity);
		 dest.writeInt(relationship);
		 dest.writeInt(groupId);
		 dest.writeString(userGroup);
		 dest.writeInt(commonUserNumber);
		 dest.writeInt(isChoose);
	}
	public static final Parcelable.Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {  
        @Override  
        public ContactsInfo[] newArray(int size) {  
            return new ContactsInfo[size];  
        }   
        @Override  
        public ContactsInfo createFromParcel(Parcel source) {  
        	ContactsInfo result = new ContactsInfo(source);  
            return result;  
        }
    };  
}
