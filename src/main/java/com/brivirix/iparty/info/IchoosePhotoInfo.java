/*
 * Holds one poll option: an image id and URL, yes and no counts, a link and a title. It parcels
 * these six fields in a fixed order, and CREATOR calls the package-private Parcel constructor to
 * read them back. IchooseInfo nests these objects in its option array.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class IchoosePhotoInfo implements Parcelable {
	private int photoId;//图id
	private String photoUrl;//图地址
	private int chooseYesNum;//选择数量
	private int chooseNoNum;
	private String linkUrl;//链接地址
	private String photoTitle;//标题
	
	public static final Parcelable.Creator CREATOR = new IchoosePhotoInfoCreator();
	public IchoosePhotoInfo(){
		
	}
	
	/**
	 * Reads in writeToParcel's order: int, String, int, int, String, String. Any reordering must
	 * change both methods.
	 */
	IchoosePhotoInfo(Parcel in) {
		this.photoId = in.readInt();
		this.photoUrl = in.readString();
		this.chooseYesNum = in.readInt();
		this.chooseNoNum = in.readInt();
		this.linkUrl = in.readString();
		this.photoTitle = in.readString();
	}
	
	public int getChooseNoNum() {
		return chooseNoNum;
	}

	public int getChooseYesNum() {
		return chooseYesNum;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getPhotoId() {
		return photoId;
	}

	public String getPhotoTitle() {
		return photoTitle;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setChooseNoNum(int chooseNoNum) {
		this.chooseNoNum = chooseNoNum;
	}

	public void setChooseYesNum(int chooseYesNum) {
		this.chooseYesNum = chooseYesNum;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public void setPhotoTitle(String photoTitle) {
		this.photoTitle = photoTitle;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * IchooseInfo's writeParcelableArray calls this method for each option, so this order also
	 * shapes IchooseInfo's parcel.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(photoId);
		dest.writeString(photoUrl);
		dest.writeInt(chooseYesNum);
		dest.writeInt(chooseNoNum);
		dest.writeString(linkUrl);
		dest.writeString(photoTitle);
	}

}
