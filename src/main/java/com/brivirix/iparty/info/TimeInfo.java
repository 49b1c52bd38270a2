/*
 * Holds a time window as start and end strings plus an int array, and is Parcelable so it can be
 * passed between components. writeToParcel and the Parcel constructor keep the same three-value
 * order.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeInfo implements Parcelable {
	private String startTime;
	private String endTime;
	private int[] week;

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public TimeInfo createFromParcel(Parcel source) {
			return new TimeInfo(source);
		}

		@Override
		public TimeInfo[] newArray(int size) {
			return new TimeInfo[size];
		}
	};

	public TimeInfo() {

	}

	/**
	 * Reads start, end, then the array. createIntArray allocates a new array sized from the
	 * parcel, which matches the writeIntArray call in writeToParcel.
	 */
	public TimeInfo(Parcel source) {
		this.startTime = source.readString();
		this.endTime = source.readString();
		this.week = source.createIntArray();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public int[] getWeek() {
		return week;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setWeek(int[] week) {
		this.week = week;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeIntArray(this.week);
	}

}
