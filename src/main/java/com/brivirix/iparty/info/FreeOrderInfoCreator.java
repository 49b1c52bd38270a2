/*
 * Rebuilds FreeOrderInfo from a Parcel and makes sized arrays of it for FreeOrderInfo.CREATOR.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;

class FreeOrderInfoCreator implements android.os.Parcelable.Creator {


	public FreeOrderInfo createFromParcel(Parcel in){
		return new FreeOrderInfo(in);
	}

	public FreeOrderInfo[] newArray(int size) {
		return new FreeOrderInfo[size];
	}

}
