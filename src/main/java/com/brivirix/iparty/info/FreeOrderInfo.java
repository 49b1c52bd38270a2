/*
 * Holds one sign-up record for a free activity: the application's id, queue number and state, the
 * applicant's profile, the event's title, time and remaining free-package count, and an optional
 * photo and message. It is Parcelable, so writeToParcel flattens the sixteen fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR's FreeOrderInfoCreator, reads them
 * back in that same order. Callers fill an instance made with the no-argument constructor through
 * the setters, and the getters return each field unchanged.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeOrderInfo implements Parcelable {
	
	
	private int applyId;// 编号
	private String applyNumber;//某个免费活动，每个用户的排号（报名号）
	private int ipartyId;// 免费活动
	private int applyState;//报名状态
	
	private int userId;
	private String userName;
	private int userSex;
	private String userHeadUrl;
	private String userState;
	private int userAge;
	private String userCity;
	
	private String eventTime;
	private String eventTitle;
	private int eventFreeComboSurplusNumber;
	
	private String applyPhotoUrl;
	private String applyMessage;
	
	
	/**
	 * Android looks this static field up by name when it rebuilds the object from a Parcel, and it
	 * hands each parcel to the Parcel constructor below.
	 */
	public static final Parcelable.Creator CREATOR = new FreeOrderInfoCreator();
	
	/**
	 * Leaves every int at 0 and every String at null until the setters fill them.
	 */
	public  FreeOrderInfo(){
		
	}
	
	/**
	 * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
	 * names, so a read that is moved or added without a matching write shifts every later value,
	 * for example a String read where an int was written.
	 */
	public FreeOrderInfo(Parcel in){
		applyId = in.readInt();
		applyNumber = in.readString();
		ipartyId = in.readInt();
		applyState = in.readInt();
		userId = in.readInt();
		userName = in.readString();
		userSex = in.readInt();
		userHeadUrl = in.readString();
		userState = in.readString();
		userAge = in.readInt();
		userCity = in.readString();
		eventTime = in.readString();
		eventTitle = in.readString();
		eventFreeComboSurplusNumber = in.readInt();
		applyPhotoUrl = in.readString();
		applyMessage = in.readString();
	}

	public int getApplyId() {
		return applyId;
	}

	public String getApplyMessage() {
		return applyMessage;
	}

	public String getApplyNumber() {
		return applyNumber;
	}

	public String getApplyPhotoUrl() {
		return applyPhotoUrl;
	}

	public int getApplyState() {
		return applyState;
	}

	public int getEventFreeComboSurplusNumber() {
		return eventFreeComboSurplusNumber;
	}

	public String getEventTime() {
		return eventTime;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public int getIpartyId() {
		return ipartyId;
	}

	public int getUserAge() {
		return userAge;
	}

	public String getUserCity() {
		return userCity;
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

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}

	public void setApplyMessage(String applyMessage) {
		this.applyMessage = applyMessage;
	}

	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}

	public void setApplyPhotoUrl(String applyPhotoUrl) {
		this.applyPhotoUrl = applyPhotoUrl;
	}

	public void setApplyState(int applyState) {
		this.applyState = applyState;
	}

	public void setEventFreeComboSurplusNumber(int eventFreeComboSurplusNumber) {
		this.eventFreeComboSurplusNumber = eventFreeComboSurplusNumber;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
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

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() {
		return 0;
	}


	/**
	 * Writes only ints and Strings, in the order the Parcel constructor reads them, so flags is
	 * not needed here. A null String is written as null and reads back as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(applyId);
		dest.writeString(applyNumber);
		dest.writeInt(ipartyId);
		dest.writeInt(applyState);
		dest.writeInt(userId);
		dest.writeString(userName);
		dest.writeInt(userSex);
		dest.writeString(userHeadUrl);
		dest.writeString(userState);
		dest.writeInt(userAge);
		dest.writeString(userCity);
		dest.writeString(eventTime);
		dest.writeString(eventTitle);
		dest.writeInt(eventFreeComboSurplusNumber);
		dest.writeString(applyPhotoUrl);
		dest.writeString(applyMessage);
	}
}
