/*
 * Extends a package with sign-up rules for a free activity: the applicant's sex, a minimum and
 * maximum age, whether a photo is needed, and a remark. It parcels the six inherited fields first,
 * in the parent's order, and then its own five fields. It also declares its own CREATOR, so that
 * rebuilding from a Parcel produces this subclass rather than the parent.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class IpartyFreeComboInfo extends IpartyComboInfo implements Parcelable {
	private int sex;// 报名人的性别
	private int minAge;// 最小年龄
	private int maxAge;// 最大年龄
	private int needPhoto;// 是否需要上传照片
	private String remark;// 报名备注

	/**
	 * Hides the parent's CREATOR. Parcel looks this field up on the concrete class, so this
	 * creator is the one used for IpartyFreeComboInfo.
	 */
	public static Parcelable.Creator CREATOR = new IpartyFreeComboInfoCreator();
	public IpartyFreeComboInfo() {
		super();
	}

	/**
	 * The implicit super() leaves the inherited fields at their defaults, and this constructor
	 * then fills them directly through the parent's public fields. The reads must follow
	 * writeToParcel's order.
	 */
	IpartyFreeComboInfo(Parcel in) {
		this.comboId = in.readInt();
		this.money = in.readFloat();
		this.attendNum = in.readInt();
		this.maxNum = in.readInt();
		this.introduce = in.readString();
		this.comboPhotoUrl = in.readString();
		this.sex = in.readInt();
		this.minAge = in.readInt();
		this.maxAge = in.readInt();
		this.needPhoto = in.readInt();
		this.remark = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public int getAttendNum() {
		return attendNum;
	}

	public String getComboPhotoUrl() {
		return comboPhotoUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public int getMinAge() {
		return minAge;
	}

	public int getNeedPhoto() {
		return needPhoto;
	}

	public String getRemark() {
		return remark;
	}

	public int getSex() {
		return sex;
	}

	public void setAttendNum(int attendNum) {
		this.attendNum = attendNum;
	}

	public void setComboPhotoUrl(String comboPhotoUrl) {
		this.comboPhotoUrl = comboPhotoUrl;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}

	public void setNeedPhoto(int needPhoto) {
		this.needPhoto = needPhoto;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Writes the parent's six values before the five extra ones, eleven entries in all, in the
	 * order the Parcel constructor reads them.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.comboId);
		dest.writeFloat(this.money);
		dest.writeInt(this.attendNum);
		dest.writeInt(this.maxNum);
		dest.writeString(this.introduce);
		dest.writeString(this.comboPhotoUrl);
		dest.writeInt(this.sex);
		dest.writeInt(this.minAge);
		dest.writeInt(this.maxAge);
		dest.writeInt(this.needPhoto);
		dest.writeString(this.remark);
	}
}
