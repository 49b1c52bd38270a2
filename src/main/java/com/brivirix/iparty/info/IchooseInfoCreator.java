/*
 * Rebuilds IchooseInfo from a Parcel and makes sized arrays of it for IchooseInfo.CREATOR.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;

class IchooseInfoCreator implements android.os.Parcelable.Creator{


	public IchooseInfo createFromParcel(Parcel in) {
		return new IchooseInfo(in);
	}

	public IchooseInfo[] newArray(int size) {
		return new IchooseInfo[size];
	}

}
