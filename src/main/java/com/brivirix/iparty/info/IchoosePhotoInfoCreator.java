/*
 * Rebuilds IchoosePhotoInfo from a Parcel and makes sized arrays of it for
 * IchoosePhotoInfo.CREATOR.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;

class IchoosePhotoInfoCreator implements android.os.Parcelable.Creator {

	public IchoosePhotoInfo createFromParcel(Parcel in) {
		return new IchoosePhotoInfo(in);
	}

	public IchoosePhotoInfo[] newArray(int size) {
		return new IchoosePhotoInfo[size];
	}

}
