/*
 * Carries one party's core data and makes it Parcelable, so it can be passed between Android
 * components. writeToParcel flattens twelve values in a fixed order, including the TimeInfo array.
 * The Parcel constructor reads them back in that same order, and CREATOR calls that constructor
 * when Android unmarshals. The fields are public and are also reachable through getters and
 * setters. AssistantPartyInfo extends this class but writes its own format.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonIpartyInfo implements Parcelable{
	/**
	 * Public, so subclasses such as AssistantPartyInfo and other code can reach these fields
	 * without the accessors.
	 */
	public int ipartyId;
     public int userId; 
     public String publishedNumber;
     public String publishedTime;
     public String publishedLocation;
     public String eventTitle;
     public TimeInfo[] eventTime;
     public float eventProgressRate;
     public String eventAddress;
     public int eventModel;
     public int eventStatus;
     public String eventFrontCoverUrl;
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used to build an instance and fill it through setters; the Parcel constructor is the other
	 * way to create one.
	 */
	public CommonIpartyInfo(){}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ipartyId);
        dest.writeInt(userId);
        dest.writeString(publishedNumber);
        dest.writeString(publishedTime);
        dest.writeString(publishedLocation);
        dest.writeString(eventTitle);
        dest.writeParcelableArray(eventTime, flags);
        dest.writeFloat(eventProgressRate);
        dest.writeString(eventAddress);
        dest.writeInt(eventModel);
        dest.writeInt(eventStatus);
        dest.writeString(eventFrontCoverUrl);
		
	}
	/**
	 * A typed creator that Android uses to rebuild instances; it delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<CommonIpartyInfo> CREATOR = new Creator<CommonIpartyInfo>() {  
        @Override  
        public CommonIpartyInfo[] newArray(int size) {  
            return new CommonIpartyInfo[size];  
        }  
        
        @Override  
        public CommonIpartyInfo createFromParcel(Parcel source) {  
        	CommonIpartyInfo result = new CommonIpartyInfo(source);  
            return result;  
        }
    };  
    public CommonIpartyInfo (Parcel in) {  
    	ipartyId = in.readInt();
        userId = in.readInt();
        publishedNumber = in.readString();
        publishedTime = in.readString();
        publishedLocation = in.readString();
        eventTitle = in.readString();
        // The class loader lets the parcel find TimeInfo when it recreates the elements. The
        // result is typed Parcelable[], which cannot be cast to TimeInfo[] as a whole, so each
        // element is cast and copied.
        Parcelable[] p = in.readParcelableArray(TimeInfo.class.getClassLoader());
        // A null array comes back as null, and eventTime then stays null rather than empty. For
        // example, with three stored times p.length is 3, and a three-slot TimeInfo[] is filled.
        if(p != null){
        	eventTime = new TimeInfo[p.length];
        	for(int i = 0;i < p.length;i++){
        		eventTime[i] = (TimeInfo) p[i];
        	}
        }
        // The reads after the array must keep the write order: a float, a string, two ints, then a
        // string.
        eventProgressRate = in.readFloat();
        eventAddress = in.readString();
        eventModel = in.readInt();
        eventStatus = in.readInt();
        eventFrontCoverUrl = in.readString();
    }
	public int getIpartyId() {
		return ipartyId;
	}


	public int getUserId() {
		return userId;
	}

	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}



	public void setUserId(int userId) {
		this.userId = userId;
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

	public TimeInfo[] getEventTime() {
		return eventTime;
	}

	public void setEventTime(TimeInfo[] eventTime) {
		this.eventTime = eventTime;
	}
	
	
	
}
