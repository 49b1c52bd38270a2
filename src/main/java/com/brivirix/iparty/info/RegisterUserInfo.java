/*
 * Carries a user's registration details (phone, email, password, avatar string, city id and
 * registration type, plus the inherited name, sex, state and age fields) and flattens them into a
 * Parcel so they can travel in an Intent or Bundle. writeToParcel and the Parcel constructor are a
 * matched pair that write and read the same ten values in the same order. Android reaches the
 * constructor through CREATOR when it rebuilds an instance.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.CommonUser;

public class RegisterUserInfo extends CommonUser implements Parcelable {
	private String userPhone;
	private String userEmail;
	private String userPassword;
	private String userHead;
	private int userCity;
	private int registerType;
	/**
	 * Android looks up this static field by name when unparcelling: createFromParcel hands the
	 * Parcel to the package-private constructor, and newArray allocates typed arrays.
	 */
	public static Creator CREATOR = new Creator() {

		public RegisterUserInfo[] newArray(int size) {
			return new RegisterUserInfo[size];
		}

		public RegisterUserInfo createFromParcel(Parcel source) {
			return new RegisterUserInfo(source);
		}
	};

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	/**
	 * Replaces the object that CREATOR and getCreator return.
	 */
	public static void setCreator(Parcelable.Creator cREATOR) {
		CREATOR = cREATOR;
	}

	public RegisterUserInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: registerType, phone, email, password, head,
	 * name, sex, state, age, city. A change to one method must be mirrored in the other, or later
	 * values are read from the wrong slots.
	 */
	RegisterUserInfo(Parcel source) {
		this.registerType = source.readInt();
		this.userPhone = source.readString();
		this.userEmail = source.readString();
		this.userPassword = source.readString();
		this.userHead = source.readString();
		this.userName = source.readString();
		this.userSex = source.readInt();
		this.userState = source.readString();
		this.userAge = source.readInt();
		this.userCity = source.readInt();
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public int getRegisterType() {
		return registerType;
	}

	public int getUserAge() {
		return userAge;
	}

	/**
	 * Returns the userCity field, whose setter is setUserCity.
	 */
	public int getUserCityId() {
		return userCity;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserHead() {
		return userHead;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public int getUserSex() {
		return userSex;
	}

	public String getUserState() {
		return userState;
	}

	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public void setUserCity(int userCity) {
		this.userCity = userCity;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	/**
	 * This order defines the layout that the Parcel constructor depends on. The inherited
	 * userName, userSex, userState and userAge sit between the local fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.registerType);
		dest.writeString(this.userPhone);
		dest.writeString(this.userEmail);
		dest.writeString(this.userPassword);
		dest.writeString(this.userHead);
		dest.writeString(this.userName);
		dest.writeInt(this.userSex);
		dest.writeString(this.userState);
		dest.writeInt(this.userAge);
		dest.writeInt(this.userCity);
	}
}
