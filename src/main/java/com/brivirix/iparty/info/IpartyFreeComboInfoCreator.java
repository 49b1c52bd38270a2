/*
 * Rebuilds IpartyFreeComboInfo from a Parcel and makes sized arrays of it for
 * IpartyFreeComboInfo.CREATOR.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;

class IpartyFreeComboInfoCreator implements android.os.Parcelable.Creator {

	public IpartyFreeComboInfo createFromParcel(Parcel in) {
		return new IpartyFreeComboInfo(in);
	}

	public IpartyFreeComboInfo[] newArray(int size) {
		return new IpartyFreeComboInfo[size];
	}

}
