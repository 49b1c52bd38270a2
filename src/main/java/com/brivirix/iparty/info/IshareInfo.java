/*
 * Carries one published event: who posted it, when and where, its text, theme strings, background
 * photos, video url and length, mentioned users, and its share, vote, praise and comment counters
 * with int flags. Jackson can fill it from JSON through the no-argument constructor and the
 * setters, skipping keys that have no matching property. It also moves between Android components
 * as a Parcelable. writeToParcel writes every field in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR links the constructor to the framework. The two nested
 * arrays travel as parcelable arrays and are copied back into typed arrays.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.CommonUser;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 片策
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IshareInfo implements Parcelable {

    private int eventType;// 事件类型
    private int ishareId;
    private int userId;// 发表用户编号
    private String userName;
    private String userHeadUrl;
    private String publishedTime;// 发表时间
    private String publishedLocation;// 发表地址
    private double publishedLongitude;// 发表经度
    private double publishedLatitude;// 发表纬度
    private String eventContent;// 事件内容
    private String[] eventThemeArray;// 事件主题列表
    private IsharePhotoInfo[] eventBgArray;// 背景图片列表
    private String eventVideoUrl;// 视频地址
    private int eventVideoTime;// 视频时间
    private CommonUser[] eventMentionArray;// 事件@列表
    private int eventShareNumber;// 分享数量
    private int eventVoteNumber;// 投票数量
    /**
     * The three eventIs* fields are plain ints copied in and out unchanged; nothing in this class
     * gives a meaning to particular values.
     */
    private int eventIsVote;// 是否投票
    private int eventPraiseNumber;// 点赞数量
    private int eventIsPraise;// 是否赞
    private int eventNumberOfComments;// 评论数量
    private int eventIsComment;// 是否评论

    /**
     * A Parcel carries no field names, so each read here must match writeToParcel in position and
     * type. Reading one field out of order shifts every later value and can also break the nested
     * array reads.
     */
    public IshareInfo(Parcel in) {
        eventType = in.readInt();
        ishareId = in.readInt();
        userId = in.readInt();
        userName = in.readString();
        userHeadUrl = in.readString();
        publishedTime = in.readString();
        publishedLocation = in.readString();
        publishedLongitude = in.readDouble();
        publishedLatitude = in.readDouble();
        eventContent = in.readString();
        // createStringArray returns null when a null array was written, so a missing theme list
        // stays null rather than becoming empty.
        eventThemeArray = in.createStringArray();
        // readParcelableArray gives back a Parcelable[], which cannot be cast to IsharePhotoInfo[]
        // as a whole, so the elements are cast one by one into a new typed array. The photo
        // class's loader is passed so the framework can find the element class named in the
        // parcel.
        Parcelable[] parcelableArray = in.readParcelableArray(IsharePhotoInfo.class
                        .getClassLoader());
        // A null array written by writeParcelableArray reads back as null, and the field then
        // keeps its default null; an empty array yields an empty typed array.
        if (parcelableArray != null) {
            eventBgArray = new IsharePhotoInfo[parcelableArray.length];
            for (int i = 0; i < parcelableArray.length; i++) {
                eventBgArray[i] = (IsharePhotoInfo) parcelableArray[i];
            }
        }
        eventVideoUrl = in.readString();
        eventVideoTime = in.readInt();
        // Same copy for mentioned users. Each element is cast to CommonUser, so a subclass written
        // into the array comes back as that subclass.
        Parcelable[] parcelables = in.readParcelableArray(CommonUser.class
                        .getClassLoader());
        if (parcelables != null) {
            eventMentionArray = new CommonUser[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                eventMentionArray[i] = (CommonUser) parcelables[i];
            }
        }
        eventShareNumber = in.readInt();
        eventVoteNumber = in.readInt();
        eventIsVote = in.readInt();
        eventPraiseNumber = in.readInt();
        eventIsPraise = in.readInt();
        eventNumberOfComments = in.readInt();
        eventIsComment = in.readInt();
    }

    /**
     * Leaves every field at its default of 0, 0.0 or null; Jackson and callers fill it through the
     * setters.
     */
    public IshareInfo() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Getters and setters of array fields hand over the stored array itself, so changing its
     * elements from outside changes this object too.
     */
    public IsharePhotoInfo[] getEventBgArray() {
        return eventBgArray;
    }

    public String getEventContent() {
        return eventContent;
    }

    public int getEventIsComment() {
        return eventIsComment;
    }

    public int getEventIsPraise() {
        return eventIsPraise;
    }

    public int getEventIsVote() {
        return eventIsVote;
    }

    public CommonUser[] getEventMentionArray() {
        return eventMentionArray;
    }

    public int getEventNumberOfComments() {
        return eventNumberOfComments;
    }

    public int getEventPraiseNumber() {
        return eventPraiseNumber;
    }

    public int getEventShareNumber() {
        return eventShareNumber;
    }

    public String[] getEventThemeArray() {
        return eventThemeArray;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventVideoTime() {
        return eventVideoTime;
    }

    public String getEventVideoUrl() {
        return eventVideoUrl;
    }

    public int getEventVoteNumber() {
        return eventVoteNumber;
    }

    public int getIshareId() {
        return ishareId;
    }

    public double getPublishedLatitude() {
        return publishedLatitude;
    }

    public String getPublishedLocation() {
        return publishedLocation;
    }

    public double getPublishedLongitude() {
        return publishedLongitude;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEventBgArray(IsharePhotoInfo[] eventBgArray) {
        this.eventBgArray = eventBgArray;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setEventIsComment(int eventIsComment) {
        this.eventIsComment = eventIsComment;
    }

    public void setEventIsPraise(int eventIsPraise) {
        this.eventIsPraise = eventIsPraise;
    }

    public void setEventIsVote(int eventIsVote) {
        this.eventIsVote = eventIsVote;
    }

    public void setEventMentionArray(CommonUser[] eventMentionArray) {
        this.eventMentionArray = eventMentionArray;
    }

    public void setEventNumberOfComments(int eventNumberOfComments) {
        this.eventNumberOfComments = eventNumberOfComments;
    }

    public void setEventPraiseNumber(int eventPraiseNumber) {
        this.eventPraiseNumber = eventPraiseNumber;
    }

    public void setEventShareNumber(int eventShareNumber) {
        this.eventShareNumber = eventShareNumber;
    }

    public void setEventThemeArray(String[] eventThemeArray) {
        this.eventThemeArray = eventThemeArray;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventVideoTime(int eventVideoTime) {
        this.eventVideoTime = eventVideoTime;
    }

    public void setEventVideoUrl(String eventVideoUrl) {
        this.eventVideoUrl = eventVideoUrl;
    }

    public void setEventVoteNumber(int eventVoteNumber) {
        this.eventVoteNumber = eventVoteNumber;
    }

    public void setIshareId(int ishareId) {
        this.ishareId = ishareId;
    }

    public void setPublishedLatitude(double publishedLatitude) {
        this.publishedLatitude = publishedLatitude;
    }

    public void setPublishedLocation(String publishedLocation) {
        this.publishedLocation = publishedLocation;
    }

    public void setPublishedLongitude(double publishedLongitude) {
        this.publishedLongitude = publishedLongitude;
    }

    public void setPublishedTime(String publishedTime) { 
        this.publishedTime = publishedTime;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the layout the Parcel constructor depends on, so add or move a field
        // in both places together. flags are passed on so each nested photo and user is written
        // with the same flags.
        dest.writeInt(eventType);
        dest.writeInt(ishareId);
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeString(publishedTime);
        dest.writeString(publishedLocation);
        dest.writeDouble(publishedLongitude);
        dest.writeDouble(publishedLatitude);
        dest.writeString(eventContent);
        dest.writeStringArray(eventThemeArray);
        dest.writeParcelableArray(eventBgArray, flags);
        dest.writeString(eventVideoUrl);
        dest.writeInt(eventVideoTime);
        dest.writeParcelableArray(eventMentionArray, flags);
        dest.writeInt(eventShareNumber);
        dest.writeInt(eventVoteNumber);
        dest.writeInt(eventIsVote);
        dest.writeInt(eventPraiseNumber);
        dest.writeInt(eventIsPraise);
        dest.writeInt(eventNumberOfComments);
        dest.writeInt(eventIsComment);

    }

    /**
     * The framework finds this static field by the name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public IshareInfo createFromParcel(Parcel in) {
            return new IshareInfo(in);
        }

        public IshareInfo[] newArray(int size) {
            return new IshareInfo[size];
        }
    };
}
