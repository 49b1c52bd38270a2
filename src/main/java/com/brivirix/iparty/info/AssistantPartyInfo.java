/*
 * Extends CommonIpartyInfo with a joinTime string and replaces the parent's Parcelable handling
 * with its own. writeToParcel and the Parcel constructor share a fixed order of twelve values;
 * CREATOR rebuilds an instance by passing the parcel to that constructor. joinTime takes the slot
 * where the parent writes its eventTime array, so the two classes' parcel formats differ. A parcel
 * written by one class must be read by the same class. The accessors below simply mirror the
 * inherited public fields.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class AssistantPartyInfo extends CommonIpartyInfo implements Parcelable{
	/**
	 * Public like the inherited fields, so other code can also read and set it directly.
	 */
	public String joinTime;

	public String getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	public AssistantPartyInfo(){}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ipartyId);
        dest.writeInt(userId);
        dest.writeString(publishedNumber);
        dest.writeString(publishedTime);
        dest.writeString(publishedLocation);
        dest.writeString(eventTitle);
        dest.writeString(joinTime);
        dest.writeFloat(eventProgressRate);
        dest.writeString(eventAddress);
        dest.writeInt(eventModel);
        dest.writeInt(eventStatus);
        dest.writeString(eventFrontCoverUrl);
		
	}
	/**
	 * Android finds this static field by name to rebuild objects. It is declared with the raw
	 * Creator type.
	 */
	public static final Parcelable.Creator CREATOR = new Creator() {  
        @Override  
        public AssistantPartyInfo[] newArray(int size) {  
            return new AssistantPartyInfo[size];  
        }  
        
        @Override  
        public AssistantPartyInfo createFromParcel(Parcel source) {  
        	AssistantPartyInfo result = new AssistantPartyInfo(source);  
            return result;  
        }
    };  
    /**
     * Reads values in the order writeToParcel wrote them; for example, the seventh value is
     * joinTime. A mismatch shifts every later read.
     */
    public AssistantPartyInfo (Parcel in) {  
    	ipartyId = in.readInt();
        userId = in.readInt();
        publishedNumber = in.readString();
        publishedTime = in.readString();
        publishedLocation = in.readString();
        eventTitle = in.readString();
        joinTime = in.readString();
        eventProgressRate = in.readFloat();
        eventAddress = in.readString();
        eventModel = in.readInt();
        eventStatus = in.readInt();
        eventFrontCoverUrl = in.readString();
    }
	public int getIpartyId() {
		return ipartyId;
	}

	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}


	public String getPublishedNumber() {
		return publishedNumber;
	}

	public void setPublishedNumber(String publishedNumber) {
		this.publishedNumber = publishedNumber;
	}

	public String getPublishedLocation() {
		return publishedLocation;
	}

	public void setPublishedLocation(String publishedLocation) {
		this.publishedLocation = publishedLocation;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public float getEventProgressRate() {
		return eventProgressRate;
	}

	public void setEventProgressRate(float eventProgressRate) {
		this.eventProgressRate = eventProgressRate;
	}

	public String getEventAddress() {
		return eventAddress;
	}

	public void setEventAddress(String eventAddress) {
		this.eventAddress = eventAddress;
	}

	public int getEventModel() {
		return eventModel;
	}

	public void setEventModel(int eventModel) {
		this.eventModel = eventModel;
	}

	public int getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(int eventStatus) {
		this.eventStatus = eventStatus;
	}

	public String getEventFrontCoverUrl() {
		return eventFrontCoverUrl;
	}

	public void setEventFrontCoverUrl(String eventFrontCoverUrl) {
		this.eventFrontCoverUrl = eventFrontCoverUrl;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}
	
	
	
}
