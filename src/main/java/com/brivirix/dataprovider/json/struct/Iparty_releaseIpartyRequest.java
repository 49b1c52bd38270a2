/*
 * Collects every field needed to publish an event and sends it as the Iparty/releaseIparty action,
 * with the reply parsed into Iparty_releaseIpartyResponse. The same object can also pass between
 * Android components as a Parcelable: writeToParcel writes each field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. Any field
 * added or moved must change both methods together, or the reader will take bytes meant for a
 * different field. The request action itself travels in the parcel, so a restored object keeps
 * whatever action the writer had.
 */
package com.brivirix.dataprovider.json.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.info.IpartyFreeComboInfo;
import com.brivirix.iparty.info.TimeInfo;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Iparty_releaseIpartyRequest extends ApiRequest implements Parcelable {
	/**
	 * 创建活动的接口
	 */
	private int userId, eventTimeType, eventModel,
			eventInviteUserArray[], eventPurview, eventJoinPurview,
			eventNeedCondition, eventAheadDay, eventGoalPeople,
			eventPreheatDays;
	/**
	 * As in the int declaration above, where eventInviteUserArray is an int array, the brackets
	 * after eventPosterArray and eventThemeArray make those two String arrays while the rest stay
	 * plain Strings.
	 */
	private String publishedName, publishedPhone, publishedContent,
			publishedLocation, eventTitle, eventContent, eventOrganizers,
			eventWebsite, eventSiteIntroduction, eventTraffic, eventAddress,
			eventPosterArray[], eventFrontCoverName, eventPassword,
			eventVideoUrl, eventThemeArray[];
	/**
	 * Published coordinates are float while the event coordinates below are double; both pairs are
	 * written and read with matching widths in the parcel methods.
	 */
	private float publishedLongitude, publishedLatitude, eventGoalMoney;
	private double eventLongitude, eventLatitude;
	/**
	 * These are nested Parcelable values; the Parcel constructor resolves their classes with each
	 * type's own class loader.
	 */
	private TimeInfo[] eventTimeContent;
	private IpartyComboInfo[] eventCombo;
	private IpartyFreeComboInfo eventFreeCombo;

	public Iparty_releaseIpartyRequest() {
		super();
		_requestAction = "Iparty/releaseIparty";
	}

	/**
	 * Rebuilds a request from a parcel written by writeToParcel. Each read must line up with the
	 * write at the same position; for example, the fifteenth value is eventTimeType as an int in
	 * both methods (action, userId, four published strings, two floats, six event strings, then
	 * eventTimeType).
	 */
	Iparty_releaseIpartyRequest(Parcel in) {

		// Restores the action from the parcel rather than the fixed value the public constructor
		// sets.
		_requestAction = in.readString();
		userId = in.readInt();
		publishedName = in.readString();
		publishedPhone = in.readString();
		publishedContent = in.readString();
		publishedLocation = in.readString();
		// Read as float to match writeFloat; reading with any other width would misalign every
		// later field.
		publishedLongitude = in.readFloat();
		publishedLatitude = in.readFloat();
		eventTitle = in.readString();
		eventContent = in.readString();
		eventOrganizers = in.readString();
		eventWebsite = in.readString();
		eventSiteIntroduction = in.readString();
		eventTraffic = in.readString();
		eventTimeType = in.readInt();
		// readParcelableArray returns null when a null array was written, so the null check leaves
		// eventTimeContent null instead of an empty array.
		Parcelable[] timeList = in.readParcelableArray(TimeInfo.class
				.getClassLoader());
		if (timeList != null) {
			// The array comes back as Parcelable[], so each element is cast into a new TimeInfo
			// array; an element of another type would throw ClassCastException.
			eventTimeContent = new TimeInfo[timeList.length];
			for (int i = 0; i < timeList.length; i++) {
				eventTimeContent[i] = (TimeInfo) timeList[i];
			}
		}
		eventAddress = in.readString();
		eventLongitude = in.readDouble();
		eventLatitude = in.readDouble();
		eventModel = in.readInt();
		// createStringArray gives null for a null array written by writeStringArray, so
		// eventPosterArray may be null after a restore.
		eventPosterArray = in.createStringArray();
		eventFrontCoverName = in.readString();
		// The same null rule holds for the invited user ids: a null int array round-trips as null.
		eventInviteUserArray = in.createIntArray();
		eventPurview = in.readInt();
		eventPassword = in.readString();
		eventJoinPurview = in.readInt();
		eventNeedCondition = in.readInt();
		eventVideoUrl = in.readString();
		eventThemeArray = in.createStringArray();
		eventGoalMoney = in.readFloat();
		eventAheadDay = in.readInt();
		eventGoalPeople = in.readInt();
		eventPreheatDays = in.readInt();
		Parcelable[] comboList = in.readParcelableArray(IpartyComboInfo.class
				.getClassLoader());
		// Same null handling as the time list, here for the paid combos.
		if (comboList != null) {
			eventCombo = new IpartyComboInfo[comboList.length];
			for (int i = 0; i < comboList.length; i++) {
				eventCombo[i] = (IpartyComboInfo) comboList[i];
			}
		}
		// A single nested object; a null written by writeParcelable reads back as null.
		eventFreeCombo = in.readParcelable(IpartyFreeComboInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		// Returns 0, so no special contents such as file descriptors are reported for this object.
		return 0;
	}

	public String getEventAddress() {
		return eventAddress;
	}

	public int getEventAheadDay() {
		return eventAheadDay;
	}

	public IpartyComboInfo[] getEventCombo() {
		return eventCombo;
	}

	public String getEventContent() {
		return eventContent;
	}

	public IpartyFreeComboInfo getEventFreeCombo() {
		return eventFreeCombo;
	}

	public String getEventFrontCoverName() {
		return eventFrontCoverName;
	}

	public float getEventGoalMoney() {
		return eventGoalMoney;
	}

	public int getEventGoalPeople() {
		return eventGoalPeople;
	}

	public int[] getEventInviteUserArray() {
		return eventInviteUserArray;
	}

	public int getEventJoinPurview() {
		return eventJoinPurview;
	}

	public double getEventLatitude() {
		return eventLatitude;
	}

	public double getEventLongitude() {
		return eventLongitude;
	}

	public int getEventModel() {
		return eventModel;
	}

	public int getEventNeedCondition() {
		return eventNeedCondition;
	}

	public String getEventOrganizers() {
		return eventOrganizers;
	}

	public String getEventPassword() {
		return eventPassword;
	}

	public String[] getEventPosterArray() {
		return eventPosterArray;
	}

	public int getEventPreheatDays() {
		return eventPreheatDays;
	}

	public int getEventPurview() {
		return eventPurview;
	}

	public String getEventSiteIntroduction() {
		return eventSiteIntroduction;
	}

	public String[] getEventThemeArray() {
		return eventThemeArray;
	}

	/**
	 * The getter and setter for eventTimeContent use the shorter name EventTime, so a search for
	 * the field name will not find them.
	 */
	public TimeInfo[] getEventTime() {
		return eventTimeContent;
	}

	public int getEventTimeType() {
		return eventTimeType;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public String getEventTraffic() {
		return eventTraffic;
	}

	public String getEventVideoUrl() {
		return eventVideoUrl;
	}

	public String getEventWebsite() {
		return eventWebsite;
	}

	@Override
	public String getJson(ApiRequest data) {
		// Serializes the argument rather than this object; data must be an
		// Iparty_releaseIpartyRequest or the cast throws ClassCastException.
		return gson
				.toJson((Iparty_releaseIpartyRequest) data);
	}

	@Override
	public BaseResponse getObject(String data) {
		// Parses the reply into Iparty_releaseIpartyResponse, whose details hold one IpartyInfo.
		return gson.fromJson(data,
				Iparty_releaseIpartyResponse.class);
	}

	public String getPublishedContent() {
		return publishedContent;
	}

	public float getPublishedLatitude() {
		return publishedLatitude;
	}

	public String getPublishedLocation() {
		return publishedLocation;
	}

	public float getPublishedLongitude() {
		return publishedLongitude;
	}

	public String getPublishedName() {
		return publishedName;
	}

	public String getPublishedPhone() {
		return publishedPhone;
	}

	public int getUserId() {
		return userId;
	}

	public void setEventAddress(String eventAddress) {
		this.eventAddress = eventAddress;
	}

	public void setEventAheadDay(int eventAheadDay) {
		this.eventAheadDay = eventAheadDay;
	}

	public void setEventCombo(IpartyComboInfo[] eventCombo) {
		this.eventCombo = eventCombo;
	}

	public void setEventContent(String eventContent) {
		this.eventContent = eventContent;
	}

	public void setEventFreeCombo(IpartyFreeComboInfo eventFreeCombo) {
		this.eventFreeCombo = eventFreeCombo;
	}

	public void setEventFrontCoverName(String eventFrontCoverName) {
		this.eventFrontCoverName = eventFrontCoverName;
	}

	public void setEventGoalMoney(float eventGoalMoney) {
		this.eventGoalMoney = eventGoalMoney;
	}

	public void setEventGoalPeople(int eventGoalPeople) {
		this.eventGoalPeople = eventGoalPeople;
	}

	public void setEventInviteUserArray(int[] eventInviteUserArray) {
		this.eventInviteUserArray = eventInviteUserArray;
	}

	public void setEventJoinPurview(int eventJoinPurview) {
		this.eventJoinPurview = eventJoinPurview;
	}

	public void setEventLatitude(double eventLatitude) {
		this.eventLatitude = eventLatitude;
	}

	public void setEventLongitude(double eventLongitude) {
		this.eventLongitude = eventLongitude;
	}

	public void setEventModel(int eventModel) {
		this.eventModel = eventModel;
	}

	public void setEventNeedCondition(int eventNeedCondition) {
		this.eventNeedCondition = eventNeedCondition;
	}

	public void setEventOrganizers(String eventOrganizers) {
		this.eventOrganizers = eventOrganizers;
	}

	public void setEventPassword(String eventPassword) {
		this.eventPassword = eventPassword;
	}

	public void setEventPosterArray(String[] eventPosterArray) {
		this.eventPosterArray = eventPosterArray;
	}

	public void setEventPreheatDays(int eventPreheatDays) {
		this.eventPreheatDays = eventPreheatDays;
	}

	public void setEventPurview(int eventPurview) {
		this.eventPurview = eventPurview;
	}

	public void setEventSiteIntroduction(String eventSiteIntroduction) {
		this.eventSiteIntroduction = eventSiteIntroduction;
	}

	public void setEventThemeArray(String[] eventThemeArray) {
		this.eventThemeArray = eventThemeArray;
	}

	/**
	 * Stores the caller's array reference itself, so later changes to that array show up in this
	 * request.
	 */
	public void setEventTime(TimeInfo[] time) {
		this.eventTimeContent = time;
	}

	public void setEventTimeType(int eventTimeType) {
		this.eventTimeType = eventTimeType;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public void setEventTraffic(String eventTraffic) {
		this.eventTraffic = eventTraffic;
	}

	public void setEventVideoUrl(String eventVideoUrl) {
		this.eventVideoUrl = eventVideoUrl;
	}

	public void setEventWebsite(String eventWebsite) {
		this.eventWebsite = eventWebsite;
	}

	public void setPublishedContent(String publishedContent) {
		this.publishedContent = publishedContent;
	}

	public void setPublishedLatitude(float publishedLatitude) {
		this.publishedLatitude = publishedLatitude;
	}

	public void setPublishedLocation(String publishedLocation) {
		this.publishedLocation = publishedLocation;
	}

	public void setPublishedLongitude(float publishedLongitude) {
		this.publishedLongitude = publishedLongitude;
	}

	public void setPublishedName(String publishedName) {
		this.publishedName = publishedName;
	}

	public void setPublishedPhone(String publishedPhone) {
		this.publishedPhone = publishedPhone;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The action goes first so the constructor can restore it before any data field.
		dest.writeString(_requestAction);
		dest.writeInt(userId);
		dest.writeString(publishedName);
		dest.writeString(publishedPhone);
		dest.writeString(publishedContent);
		dest.writeString(publishedLocation);
		dest.writeFloat(publishedLongitude);
		dest.writeFloat(publishedLatitude);
		dest.writeString(eventTitle);
		dest.writeString(eventContent);
		dest.writeString(eventOrganizers);
		dest.writeString(eventWebsite);
		dest.writeString(eventSiteIntroduction);
		dest.writeString(eventTraffic);
		dest.writeInt(eventTimeType);
		// Writes a length and then each element with its class name, so a null array is recorded
		// as absent and read back as null.
		dest.writeParcelableArray(eventTimeContent, flags);
		dest.writeString(eventAddress);
		dest.writeDouble(eventLongitude);
		dest.writeDouble(eventLatitude);
		dest.writeInt(eventModel);
		// writeStringArray records a null array as such, matching createStringArray in the
		// constructor.
		dest.writeStringArray(eventPosterArray);
		dest.writeString(eventFrontCoverName);
		dest.writeIntArray(eventInviteUserArray);
		dest.writeInt(eventPurview);
		dest.writeString(eventPassword);
		dest.writeInt(eventJoinPurview);
		dest.writeInt(eventNeedCondition);
		dest.writeString(eventVideoUrl);
		dest.writeStringArray(eventThemeArray);
		dest.writeFloat(eventGoalMoney);
		dest.writeInt(eventAheadDay);
		dest.writeInt(eventGoalPeople);
		dest.writeInt(eventPreheatDays);
		// Combos use the same array form as the time list; the free combo follows as one nested
		// object, last in both methods.
		dest.writeParcelableArray(eventCombo, flags);
		dest.writeParcelable(eventFreeCombo, flags);
	}

	/**
	 * Android finds this static CREATOR field to rebuild instances: createFromParcel hands the
	 * parcel to the package-private constructor, and newArray makes an empty typed array of the
	 * requested size.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Iparty_releaseIpartyRequest createFromParcel(Parcel in) {
			return new Iparty_releaseIpartyRequest(in);
		}

		public Iparty_releaseIpartyRequest[] newArray(int size) {
			return new Iparty_releaseIpartyRequest[size];
		}
	};
}
