/*
 * Rebuilds IpartyComboInfo from a Parcel and makes sized arrays of it for IpartyComboInfo.CREATOR.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;

class IpartyComboInfoCreator implements android.os.Parcelable.Creator {

	public IpartyComboInfo createFromParcel(Parcel in) {
		return new IpartyComboInfo(in);
	}

	public IpartyComboInfo[] newArray(int size) {
		return new IpartyComboInfo[size];
	}

}
