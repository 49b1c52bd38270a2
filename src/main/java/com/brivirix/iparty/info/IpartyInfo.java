/*
 * Holds one activity record: the organizer's profile, where and when it was published, the event's
 * details, its counters and flags, and its combo package data. An instance is filled in one of two
 * ways: the no-argument constructor followed by setters (when bound from JSON, unknown keys are
 * dropped because of the Jackson annotation), or the Parcel constructor reached through CREATOR.
 * writeToParcel and the Parcel constructor are one format: both walk the same field list in the
 * same order with the same value types. The nested TimeInfo, IpartyComboInfo and
 * IpartyFreeComboInfo objects are written and read through their own Parcelable code.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * iparty活动信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IpartyInfo implements Parcelable
{
	/*基本信息
	含发起人的信息和活动的一些信息 */
	private int ipartyId;                          /*iparty 的id*/
	
	private int userId;                            /*发起人的id*/
	private String userName;                       /*发起人的名字*/
	private int    userSex;                        /*发起人的性别*/
	private String userHeadUrl;                    /*用户的头像连接地址*/
	/**
	 * userState, userAge and userCity are public and can be assigned directly, but they also have
	 * getters and setters and go through the Parcel path like the private fields.
	 */
	public String userState;                       /*用户的状态，例如 广东深圳  深圳大学*/
	public int    userAge;                         /*用户的年龄*/
	public String userCity;                        /*用户所在城市*/
	private int    organizersCreditRating;         /*发起人的信用评价*/
	private String publishedNumber;                /*活动 发表的次数*/
	private String publishedTime;                  /*活动发表的时间*/
	private String publishedLocation;              /*活动发表的位置*/
	/**
	 * Published coordinates are floats, and longitude comes before latitude both here and in the
	 * Parcel order.
	 */
	private float publishedLongitude; 
	private float  publishedLatitude;
	
	private String eventTitle;                     /*活动的标题*/
	private String eventContent;                   /*活动的内容*/
	private int    eventTimeType;            /*活动的时间类型，1：单个时间   2：多个时间段  3：多个可选的时间段*/
	/**
	 * Stays null when the Parcel carried no time array. The Parcel constructor only allocates it
	 * when the read returns an array.
	 */
	private TimeInfo[] eventTime;                  /*活动的时间*/
	private float  eventProgressRate;              /*活动的进展程度*/
	private int    eventPurview;                   /*活动的的类型，例如活动是否公开等*/     
	private String eventPassword;                  /*活动是否设置密码  0 ：活动未设置密码    -1：活动已设置密码*/
	private String eventAddress;                   /*活动的地址*/
	private float  eventLongitude;                 /*活动位置的经度*/
	private float  eventLatitude;                  /*活动位置的纬度*/
	private int    eventModel;                     /*活动的种类*/
	private int    eventStatus;                    /*活动的状态*/
	private String[] eventPosterArray;             /*活动的海报列表*/
	private String[] eventPhotoArray;              /*活动的图片列表*/
	
	private String eventFrontCoverUrl;            /*活动首页海报的连接地址*/
	/**
	 * Invitee ids. A null array written by writeIntArray comes back as null from createIntArray,
	 * so callers must handle null as well as empty.
	 */
	private int[]    eventInviteUser;              /*好友列表 只有当活动处于邀请模式时编辑*/
	private int      eventJoinPurview;             /*参与条件：1：无条件   2：本圈中人可以参与   3：手机认证中   4：个人认证中*/   
	private int      eventNeedCondition;           /*活动设置改条件 : 0 ：没有未设置参与条件格 -1：已经设置参与条件*/
	private String   eventVideoUrl;                /*活动视频的地址*/
	private String[] eventThemeArray;              /*活动的主题标签*/
	private float  eventGoalMoney;                 /*活动的支持目标，筹款活动时有的属性*/
	private float  eventCurrentMoney;              /*活动本前的支持金额,筹款活动时有的属性*/
	private int    eventGoalPeople;                /*活动的支持人数*/
	private int    eventCurrentPeople;             /*活动当前的支持人数*/
	private int    eventIsAttention;              /*是否关注活动的类型 0:未关注  -1:已关注*/
	private int    eventJoinPeople;                /*精彩花絮只有当活动完成时该属性才有效，活动的参与人数*/
	private int    eventIsJoin;                   /*是否是已参与活动 0：未参与   -1：已参与*/
	private int    eventDaysRemaining;            /*活动的剩余天数*/
	private int    eventPreheatDays;               /*活动的预热天数*/
	private int    eventPraiseNumber;              /*活动的点赞赞数*/
	private int    eventIsPraise;                 /*用户是否已点赞*/
	private int    eventInterestedPersons;         /*活动的感兴趣人数(等待参与活动)*/
	private int    eventIsInterested;             /*是否已选择感兴趣 0：未感兴趣  -1：已选择感兴趣*/
	private int    eventNumberOfComments;          /*活动的评论人数*/
	/**
	 * Read back from a Parcel by the same element-by-element copy as eventTime, so a null combo
	 * array survives a round trip as null.
	 */
	private IpartyComboInfo[] eventCombo;         /*活动绑定套餐类型，如果该值时时间为过期套餐显示为已过期*/
	/**
	 * A single nested object rather than an array. It is the last value in the Parcel, and a null
	 * written here is read back as null.
	 */
	private IpartyFreeComboInfo eventFreeCombo;
	
	
	/**
	 * Leaves every field at its Java default (0, 0f or null) until setters run. This is the entry
	 * point for any binder that builds the object before assigning fields.
	 */
	public IpartyInfo()
	{
		
	}

	/**
	 * Each read must match the write at the same position in writeToParcel, in both order and
	 * type. A Parcel is an untyped byte stream, so one missing or swapped read shifts every later
	 * value and gives wrong data instead of an error.
	 */
	public IpartyInfo(Parcel parcel)
	{ 
		ipartyId = parcel.readInt();
		
		userId = parcel.readInt();
		userName = parcel.readString();
		userSex = parcel.readInt();
		userHeadUrl = parcel.readString();
		userState = parcel.readString();
		userAge = parcel.readInt();
		userCity = parcel.readString();
		organizersCreditRating = parcel.readInt();
		publishedNumber = parcel.readString();
		publishedTime = parcel.readString();
		publishedLocation = parcel.readString();
		publishedLongitude = parcel.readFloat();
		publishedLatitude = parcel.readFloat();
		
		eventTitle = parcel.readString();
		eventContent = parcel.readString();
		eventTimeType = parcel.readInt();
		// readParcelableArray returns a Parcelable[] whose runtime type is not TimeInfo[], so
		// casting the whole array would fail. The elements are copied one by one instead.
		// TimeInfo's class loader is passed so each element's class can be resolved while
		// unmarshalling.
		Parcelable[] temp = parcel.readParcelableArray(TimeInfo.class.getClassLoader());
		if(temp != null)
		{
			// Example: if two TimeInfo objects were written, temp has length 2, so eventTime gets
			// length 2 and each slot holds temp[i] cast to TimeInfo.
			eventTime = new TimeInfo[temp.length];
			for(int i = 0;i < temp.length; i++)
			{
				eventTime[i] = (TimeInfo)temp[i]; 
			}
		}
		// The flat fields resume here, right after the time array, matching the write order.
		eventProgressRate = parcel.readFloat();
		eventPurview = parcel.readInt();
		eventPassword = parcel.readString();
		eventAddress = parcel.readString();
		eventLongitude = parcel.readFloat();
		eventLatitude = parcel.readFloat();
		eventModel = parcel.readInt();		
		eventStatus = parcel.readInt();		
		// createStringArray builds a new array from the stored length, or returns null when a null
		// array was written. Posters and photos are read back to back, in the order they were
		// written.
		eventPosterArray = parcel.createStringArray();
		eventPhotoArray = parcel.createStringArray();
	
		eventFrontCoverUrl = parcel.readString();	
		// Matches writeIntArray in writeToParcel. Null stays null.
		eventInviteUser = parcel.createIntArray();	
		eventJoinPurview = parcel.readInt();		
		eventNeedCondition = parcel.readInt();		
		eventVideoUrl = parcel.readString();		
		eventThemeArray = parcel.createStringArray();	
		eventGoalMoney = parcel.readFloat();		
		eventCurrentMoney = parcel.readFloat();	
		eventGoalPeople = parcel.readInt();		
		eventCurrentPeople = parcel.readInt();	
		eventIsAttention = parcel.readInt();		
		eventJoinPeople = parcel.readInt();
		eventIsJoin = parcel.readInt();   
		eventDaysRemaining = parcel.readInt(); 
		eventPreheatDays = parcel.readInt();	
		eventPraiseNumber = parcel.readInt();	
		eventIsPraise = parcel.readInt();		
		eventInterestedPersons = parcel.readInt();	
		eventIsInterested = parcel.readInt();
		eventNumberOfComments = parcel.readInt();
		// Reuses temp for the combo array and copies it the same way as eventTime.
		// IpartyComboInfo's loader is needed for the same reason.
		temp = parcel.readParcelableArray(IpartyComboInfo.class.getClassLoader());
		if(temp != null)
		{
			eventCombo = new IpartyComboInfo[temp.length];
			for(int i = 0;i < temp.length; i++)
			{
				eventCombo[i] = (IpartyComboInfo)temp[i]; 
			}
		}
		// The cast is only checked at runtime. If a different Parcelable type had been written at
		// this position, it would throw ClassCastException.
		eventFreeCombo = (IpartyFreeComboInfo)parcel.readParcelable(IpartyFreeComboInfo.class.getClassLoader());
		
	}
	
	/**
	 * Returns 0 because none of the written values are file descriptors, including those written
	 * by the nested objects through their own code.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getEventAddress()
	{
		return eventAddress;
	}

	/**
	 * Returns the stored array itself, not a copy. Changing its elements changes this object's
	 * combos.
	 */
	public IpartyComboInfo[] getEventCombo()
	{
		return eventCombo;
	}

	public String getEventContent()
	{
		return eventContent;
	}

	public float getEventCurrentMoney()
	{
		return eventCurrentMoney;
	}

	public int getEventCurrentPeople()
	{
		return eventCurrentPeople;
	}

	public int getEventDaysRemaining()
	{
		return eventDaysRemaining;
	}

	public IpartyFreeComboInfo getEventFreeCombo()
	{
		return eventFreeCombo;
	}

	public String getEventFrontCoverUrl()
	{
		return eventFrontCoverUrl;
	}

	public float getEventGoalMoney()
	{
		return eventGoalMoney;
	}

	public int getEventGoalPeople()
	{
		return eventGoalPeople;
	}

	public int getEventInterestedPersons()
	{
		return eventInterestedPersons;
	}

	/**
	 * Same as the other array getters: the caller receives the internal array reference.
	 */
	public int[] getEventInviteUser()
	{
		return eventInviteUser;
	}

	public int getEventIsAttention()
	{
		return eventIsAttention;
	}

	public int getEventIsInterested()
	{
		return eventIsInterested;
	}

	public int getEventIsJoin()
	{
		return eventIsJoin;
	}

	public int getEventIsPraise()
	{
		return eventIsPraise;
	}

	public int getEventJoinPeople()
	{
		return eventJoinPeople;
	}

	public int getEventJoinPurview()
	{
		return eventJoinPurview;
	}

	public float getEventLatitude()
	{
		return eventLatitude;
	}

	public float getEventLongitude()
	{
		return eventLongitude;
	}

	public int getEventModel()
	{
		return eventModel;
	}

	public int getEventNeedCondition()
	{
		return eventNeedCondition;
	}

	public int getEventNumberOfComments()
	{
		return eventNumberOfComments;
	}

	public String getEventPassword()
	{
		return eventPassword;
	}

	public String[] getEventPhotoArray()
	{
		return eventPhotoArray;
	}

	public String[] getEventPosterArray()
	{
		return eventPosterArray;
	}

	public int getEventPraiseNumber()
	{
		return eventPraiseNumber;
	}

	public int getEventPreheatDays()
	{
		return eventPreheatDays;
	}

	public float getEventProgressRate()
	{
		return eventProgressRate;
	}

	public int getEventPurview()
	{
		return eventPurview;
	}

	public int getEventStatus()
	{
		return eventStatus;
	}

	public String[] getEventThemeArray()
	{
		return eventThemeArray;
	}

	/**
	 * May return null when no time list was set or parcelled.
	 */
	public TimeInfo[] getEventTime()
	{
		return eventTime;
	}

	public int getEventTimeType()
	{
		return eventTimeType;
	}

	public String getEventTitle()
	{
		return eventTitle;
	}

	public String getEventVideoUrl()
	{
		return eventVideoUrl;
	}

	public int getIpartyId()
	{
		return ipartyId;
	}

	public int getOrganizersCreditRating()
	{
		return organizersCreditRating;
	}

	public float getPublishedLatitude()
	{
		return publishedLatitude;
	}

	public String getPublishedLocation()
	{
		return publishedLocation;
	}

	public float getPublishedLongitude()
	{
		return publishedLongitude;
	}

	public String getPublishedNumber()
	{
		return publishedNumber;
	}

	public String getPublishedTime()
	{
		return publishedTime;
	}

	public int getUserAge()
	{
		return userAge;
	}

	public String getUserCity()
	{
		return userCity;
	}

	public String getUserHeadUrl()
	{
		return userHeadUrl;
	}

	public int getUserId()
	{
		return userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public int getUserSex()
	{
		return userSex;
	}

	public String getUserState()
	{
		return userState;
	}

	/**
	 * Setters are the only way, outside the Parcel constructor, to assign the private fields. None
	 * of them validates or copies its argument.
	 */
	public void setEventAddress(String eventAddress)
	{
		this.eventAddress = eventAddress;
	}

	/**
	 * Stores the caller's array reference as is. Later edits by the caller are visible here and
	 * are written on the next writeToParcel.
	 */
	public void setEventCombo(IpartyComboInfo[] eventCombo)
	{
		this.eventCombo = eventCombo;
	}

	public void setEventContent(String eventContent)
	{
		this.eventContent = eventContent;
	}

	public void setEventCurrentMoney(float eventCurrentMoney)
	{
		this.eventCurrentMoney = eventCurrentMoney;
	}

	public void setEventCurrentPeople(int eventCurrentPeople)
	{
		this.eventCurrentPeople = eventCurrentPeople;
	}

	public void setEventDaysRemaining(int eventDaysRemaining)
	{
		this.eventDaysRemaining = eventDaysRemaining;
	}

	public void setEventFreeCombo(IpartyFreeComboInfo eventFreeCombo)
	{
		this.eventFreeCombo = eventFreeCombo;
	}

	public void setEventFrontCoverUrl(String eventFrontCoverUrl)
	{
		this.eventFrontCoverUrl = eventFrontCoverUrl;
	}

	public void setEventGoalMoney(float eventGoalMoney)
	{
		this.eventGoalMoney = eventGoalMoney;
	}

	public void setEventGoalPeople(int eventGoalPeople)
	{
		this.eventGoalPeople = eventGoalPeople;
	}

	public void setEventInterestedPersons(int eventInterestedPersons)
	{
		this.eventInterestedPersons = eventInterestedPersons;
	}

	public void setEventInviteUser(int[] eventInviteUser)
	{
		this.eventInviteUser = eventInviteUser;
	}

	public void setEventIsAttention(int eventIsAttention)
	{
		this.eventIsAttention = eventIsAttention;
	}

	public void setEventIsInterested(int eventIsInterested)
	{
		this.eventIsInterested = eventIsInterested;
	}

	public void setEventIsJoin(int eventIsJoin)
	{
		this.eventIsJoin = eventIsJoin;
	}

	public void setEventIsPraise(int eventIsPraise)
	{
		this.eventIsPraise = eventIsPraise;
	}

	public void setEventJoinPeople(int eventJoinPeople)
	{
		this.eventJoinPeople = eventJoinPeople;
	}

	public void setEventJoinPurview(int eventJoinPurview)
	{
		this.eventJoinPurview = eventJoinPurview;
	}

	public void setEventLatitude(float eventLatitude)
	{
		this.eventLatitude = eventLatitude;
	}

	public void setEventLongitude(float eventLongitude)
	{
		this.eventLongitude = eventLongitude;
	}

	public void setEventModel(int eventModel)
	{
		this.eventModel = eventModel;
	}

	public void setEventNeedCondition(int eventNeedCondition)
	{
		this.eventNeedCondition = eventNeedCondition;
	}

	public void setEventNumberOfComments(int eventNumberOfComments)
	{
		this.eventNumberOfComments = eventNumberOfComments;
	}

	public void setEventPassword(String eventPassword)
	{
		this.eventPassword = eventPassword;
	}

	public void setEventPhotoArray(String[] eventPhotoArray)
	{
		this.eventPhotoArray = eventPhotoArray;
	}

	public void setEventPosterArray(String[] eventPosterArray)
	{
		this.eventPosterArray = eventPosterArray;
	}

	public void setEventPraiseNumber(int eventPraiseNumber)
	{
		this.eventPraiseNumber = eventPraiseNumber;
	}

	public void setEventPreheatDays(int eventPreheatDays)
	{
		this.eventPreheatDays = eventPreheatDays;
	}

	public void setEventProgressRate(float eventProgressRate)
	{
		this.eventProgressRate = eventProgressRate;
	}

	public void setEventPurview(int eventPurview)
	{
		this.eventPurview = eventPurview;
	}

	public void setEventStatus(int eventStatus)
	{
		this.eventStatus = eventStatus;
	}

	public void setEventThemeArray(String[] eventThemeArray)
	{
		this.eventThemeArray = eventThemeArray;
	}

	/**
	 * The stored array is written as it is by writeParcelableArray. Null elements would be written
	 * as null entries and read back as null.
	 */
	public void setEventTime(TimeInfo[] eventTime)
	{
		this.eventTime = eventTime;
	}

	public void setEventTimeType(int eventTimeType)
	{
		this.eventTimeType = eventTimeType;
	}

	public void setEventTitle(String eventTitle)
	{
		this.eventTitle = eventTitle;
	}

	public void setEventVideoUrl(String eventVideoUrl)
	{
		this.eventVideoUrl = eventVideoUrl;
	}

	public void setIpartyId(int ipartyId)
	{
		this.ipartyId = ipartyId;
	}

	public void setOrganizersCreditRating(int organizersCreditRating)
	{
		this.organizersCreditRating = organizersCreditRating;
	}

	public void setPublishedLatitude(float publishedLatitude)
	{
		this.publishedLatitude = publishedLatitude;
	}

	public void setPublishedLocation(String publishedLocation)
	{
		this.publishedLocation = publishedLocation;
	}

	public void setPublishedLongitude(float publishedLongitude)
	{
		this.publishedLongitude = publishedLongitude;
	}

	public void setPublishedNumber(String publishedNumber)
	{
		this.publishedNumber = publishedNumber;
	}

	public void setPublishedTime(String publishedTime)
	{
		this.publishedTime = publishedTime;
	}

	public void setUserAge(int userAge)
	{
		this.userAge = userAge;
	}

	public void setUserCity(String userCity)
	{
		this.userCity = userCity;
	}

	public void setUserHeadUrl(String userHeadUrl)
	{
		this.userHeadUrl = userHeadUrl;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserSex(int userSex)
	{
		this.userSex = userSex;
	}

	public void setUserState(String userState)
	{
		this.userState = userState;
	}

	/**
	 * The write order below defines the Parcel layout. Any new field must be added here and in the
	 * Parcel constructor at the same position. flags are passed unchanged to the nested writes.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{			
		// ipartyId goes first because the Parcel constructor reads it first.
		parcel.writeInt(ipartyId);
		
		
		parcel.writeInt(userId);
		parcel.writeString(userName);
		parcel.writeInt(userSex);
		parcel.writeString(userHeadUrl);
		parcel.writeString(userState);
		parcel.writeInt(userAge);
		parcel.writeString(userCity);
		parcel.writeInt(organizersCreditRating);
		parcel.writeString(publishedNumber);
		parcel.writeString(publishedTime);
		parcel.writeString(publishedLocation);
		
		// Longitude and then latitude, as floats, matching readFloat in the constructor.
		parcel.writeFloat(publishedLongitude);
		parcel.writeFloat(publishedLatitude);
		
		parcel.writeString(eventTitle);
		parcel.writeString(eventContent);
		parcel.writeInt(eventTimeType);
		// A null array is recorded as null and read back as null. Each element is written with its
		// class name so it can be rebuilt on read.
		parcel.writeParcelableArray(eventTime, flags);
		
		parcel.writeFloat(eventProgressRate);
		parcel.writeInt(eventPurview);       
		parcel.writeString(eventPassword );                  
		parcel.writeString(eventAddress );                   
		parcel.writeFloat(eventLongitude );                 
		parcel.writeFloat(eventLatitude );                  
		parcel.writeInt(eventModel );                     
		parcel.writeInt(eventStatus );  
		// Posters, then photos. Either may be null, and null stays null on read.
		parcel.writeStringArray(eventPosterArray);
		parcel.writeStringArray(eventPhotoArray);
		
		parcel.writeString(eventFrontCoverUrl );          
		parcel.writeIntArray(eventInviteUser );            
		parcel.writeInt(eventJoinPurview );                 
		parcel.writeInt(eventNeedCondition );              
		parcel.writeString(eventVideoUrl );               
		// Theme tags use the same string-array encoding as posters and photos.
		parcel.writeStringArray(eventThemeArray );      
		parcel.writeFloat(eventGoalMoney );              
		parcel.writeFloat(eventCurrentMoney );           
		parcel.writeInt(eventGoalPeople );                 
		parcel.writeInt(eventCurrentPeople );     
		parcel.writeInt(eventIsAttention );                
		parcel.writeInt(eventJoinPeople ); 
		parcel.writeInt(eventIsJoin );                
		parcel.writeInt(eventDaysRemaining );          
		parcel.writeInt(eventPreheatDays );             
		parcel.writeInt(eventPraiseNumber );              
		parcel.writeInt(eventIsPraise );                   
		parcel.writeInt(eventInterestedPersons );          
		parcel.writeInt(eventIsInterested );
		parcel.writeInt(eventNumberOfComments);
		// Written just before the free combo, which must stay last because the constructor ends
		// with it.
		parcel.writeParcelableArray(eventCombo, flags);
		
		// writeParcelable writes the object's class name and then its content, or a null marker,
		// and readParcelable undoes this.
		parcel.writeParcelable(eventFreeCombo, flags);
		
	}

	/**
	 * The platform locates this static field by the name CREATOR to rebuild instances. It is
	 * declared with the raw Creator type, and the methods narrow their return types to IpartyInfo.
	 */
	public static final Parcelable.Creator CREATOR =  new Parcelable.Creator(){
		   @Override
		public IpartyInfo createFromParcel(Parcel source){
			return new IpartyInfo(source);
		   }

		   @Override
		public IpartyInfo[] newArray(int size){
			return new IpartyInfo[size];
		   }                                                
	};

}
