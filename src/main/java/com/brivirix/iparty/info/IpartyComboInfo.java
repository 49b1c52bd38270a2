/*
 * Holds one activity package: its id, price, sign-up count, maximum count, description and photo
 * URL. The fields are public, so IpartyFreeComboInfo reads and writes them directly. writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class IpartyComboInfo implements Parcelable {
	public int comboId;// 套餐编号
	public float money;// 套餐价钱
	public int attendNum;// 报名人数
	public int maxNum;// 最大人数
	public String introduce;// 套餐描述
	public String comboPhotoUrl;
	
	public static Parcelable.Creator CREATOR = new IpartyComboInfoCreator();
	public IpartyComboInfo(){
		
	}
	
	/**
	 * Reads int, float, int, int, String, String, matching writeToParcel. IpartyFreeComboInfo
	 * repeats this sequence at the start of its own layout.
	 */
	IpartyComboInfo(Parcel in) {
		this.comboId = in.readInt();
		this.money = in.readFloat();
		this.attendNum = in.readInt();
		this.maxNum = in.readInt();
		this.introduce = in.readString();
		this.comboPhotoUrl = in.readString();
	}
	
	public static Creator getCREATOR() {
		return CREATOR;
	}

	public static void setCREATOR(Creator cREATOR) {
		CREATOR = cREATOR;
	}

	public int describeContents() {
		return 0;
	}

	public int getAttendNum() {
		return attendNum;
	}

	public int getComboId() {
		return comboId;
	}

	public String getComboPhotoUrl() {
		return comboPhotoUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public float getMoney() {
		return money;
	}

	public void setAttendNum(int attendNum) {
		this.attendNum = attendNum;
	}

	public void setComboId(int comboId) {
		this.comboId = comboId;
	}

	public void setComboPhotoUrl(String comboPhotoUrl) {
		this.comboPhotoUrl = comboPhotoUrl;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	/**
	 * money is written with writeFloat, so a price comes back as exactly the same float value that
	 * was written.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.comboId);
		dest.writeFloat(this.money);
		dest.writeInt(this.attendNum);
		dest.writeInt(this.maxNum);
		dest.writeString(this.introduce);
		dest.writeString(this.comboPhotoUrl);
	}
	
}
