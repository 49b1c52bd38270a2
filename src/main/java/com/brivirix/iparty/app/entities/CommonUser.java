/*
 * Holds one contact's id, name, head image URL, sex, age, state and city, mapped to columns of the
 * "user" table through the xUtils annotations and passed between components as a Parcelable. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, so the two
 * must always change together. CREATOR is an instance of a separate creator class.
 */
package com.brivirix.iparty.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import unnamed.BaseEntity;
import unnamed.CommonUserCreator;

/**
 * 简单的联系人数据结构
 */
@Table(name = "user")
public class CommonUser extends BaseEntity implements Parcelable {

	@Column(column = "user_id")
	public int userId;

	@Column(column = "user_name")
	public String userName;

	@Column(column = "user_head")
	public String userHeadUrl;

	@Column(column = "user_sex")
	public int userSex;

	@Column(column = "user_age")
	public int userAge;

	@Column(column = "user_state")
	public String userState;

	@Column(column = "user_city")
	public String userCity;

	public static final Parcelable.Creator CREATOR = new CommonUserCreator();

	public CommonUser() {
	}

	/**
	 * Fills only id, name and head URL; sex and age stay 0 and state and city stay null.
	 */
	public CommonUser(int userId, String userName, String userHeadUrl) {
		this.userId = userId;
		this.userName = userName;
		this.userHeadUrl = userHeadUrl;
	}

	/**
	 * Reads int, string, string, int, int, string, string. Adding or moving a field here without
	 * the same change in writeToParcel shifts every later read onto the wrong value.
	 */
	public CommonUser(Parcel parcel) {
		this.userId = parcel.readInt();
		this.userName = parcel.readString();
		this.userHeadUrl = parcel.readString();
		this.userSex = parcel.readInt();
		this.userAge = parcel.readInt();
		this.userState = parcel.readString();
		this.userCity = parcel.readString();
	}

	/**
	 * Returning 0 tells the framework the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getUserCity() {
		return userCity;
	}

	public int getUserAge() {
		return userAge;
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

	public void setUserAge(int userAge) {
		this.userAge = userAge;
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
	 * This write order is the contract with the Parcel constructor above; flag is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeInt(this.userId);
		parcel.writeString(this.userName);
		parcel.writeString(this.userHeadUrl);
		parcel.writeInt(this.userSex);
		parcel.writeInt(this.userAge);
		parcel.writeString(this.userState);
		parcel.writeString(this.userCity);
	}

}
