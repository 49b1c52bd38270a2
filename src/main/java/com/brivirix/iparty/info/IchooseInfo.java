/*
 * Holds one published poll: the author's id, name, sex and avatar, when and where it was posted,
 * its title, its theme strings, its option images as IchoosePhotoInfo, an optional video, and
 * counts and flags for votes, praise and comments. writeToParcel flattens these fields into a
 * Parcel, and the package-private Parcel constructor, reached through CREATOR, reads them back in
 * the same order. Each option image is written and read through IchoosePhotoInfo's own parceling.
 * The class has no other constructor, so instances come only from a Parcel, and the setters then
 * change fields in place.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class IchooseInfo implements Parcelable {
	private int ichooseId;//活动编号
	private int userId;
	private String userName;
	private int userSex;
	private String userHeadUrl;
	private String published;//发表时间
	private String publishedLocation;//发表地点
	private String eventTitle;//投票标题
	private String[] eventThemeArray;//投票主题
	/**
	 * Each element is written and read as a nested Parcelable, so IchoosePhotoInfo must keep its
	 * own CREATOR for this field to come back.
	 */
	private IchoosePhotoInfo[] eventBgArray;//选项
	private String eventVideoUrl;//视频URL
	private int eventVideoTime;//视频时长
	private int eventVoteNumber;//参与人数
	/**
	 * The Parcel constructor replaces this starting -1 with the value read from the parcel.
	 */
	private int eventIsVote = -1;//是否投票 
	private int eventPraiseNumber;//赞数量
	private int eventIsPraise;//是否点赞
	private int eventNumberOfComments;//评论数量
	private int eventIsComment;//是否评论
	
	public static final Parcelable.Creator CREATOR = new IchooseInfoCreator();
	
	/**
	 * Because this constructor is package-private, code outside the package gets instances through
	 * CREATOR. Its reads follow writeToParcel's order, and any mismatch shifts every later value.
	 */
	IchooseInfo(Parcel in) {
		this.ichooseId = in.readInt();
		this.userId = in.readInt();
		this.userName = in.readString();
		this.userSex = in.readInt();
		this.userHeadUrl = in.readString();
		this.published = in.readString();
		this.publishedLocation = in.readString();
		this.eventTitle = in.readString();
		// Returns null when a null array was written, which leaves eventThemeArray null.
		this.eventThemeArray = in.createStringArray();
		// The class loader lets Parcel find IchoosePhotoInfo's CREATOR for each element. A null
		// array comes back as null, the copy below is skipped, and eventBgArray stays null.
		Parcelable[] pArray = in.readParcelableArray(IchoosePhotoInfo.class.getClassLoader());
		if(pArray != null){
			// readParcelableArray returns a Parcelable[], which cannot be cast to
			// IchoosePhotoInfo[] as a whole, so each element is cast and copied into a new array
			// of the same length. For example, three options give a three-slot array.
			this.eventBgArray = new IchoosePhotoInfo[pArray.length];
			for(int i = 0;i<pArray.length;i++){
				eventBgArray[i] = (IchoosePhotoInfo)pArray[i];
			}
		}
		this.eventVideoUrl = in.readString();
		this.eventVideoTime = in.readInt();
		this.eventVoteNumber = in.readInt();
		this.eventIsVote = in.readInt();
		this.eventPraiseNumber = in.readInt();
		this.eventIsPraise = in.readInt();
		this.eventNumberOfComments = in.readInt();
		this.eventIsComment = in.readInt();
	}

	public IchoosePhotoInfo[] getEventBgArray() {
		return eventBgArray;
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

	public int getEventNumberOfComments() {
		return eventNumberOfComments;
	}

	public int getEventPraiseNumber() {
		return eventPraiseNumber;
	}

	public String[] getEventThemeArray() {
		return eventThemeArray;
	}

	public String getEventTitle() {
		return eventTitle;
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

	public int getIchooseId() {
		return ichooseId;
	}

	public String getPublished() {
		return published;
	}

	public String getPublishedLocation() {
		return publishedLocation;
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

	public int getUserSex() {
		return userSex;
	}

	public void setEventBgArray(IchoosePhotoInfo[] eventBgArray) {
		this.eventBgArray = eventBgArray;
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

	public void setEventNumberOfComments(int eventNumberOfComments) {
		this.eventNumberOfComments = eventNumberOfComments;
	}

	public void setEventPraiseNumber(int eventPraiseNumber) {
		this.eventPraiseNumber = eventPraiseNumber;
	}

	public void setEventThemeArray(String[] eventThemeArray) {
		this.eventThemeArray = eventThemeArray;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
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

	public void setIchooseId(int ichooseId) {
		this.ichooseId = ichooseId;
	}

	public void setPublished(String published) {
		this.published = published;
	}

	public void setPublishedLocation(String publishedLocation) {
		this.publishedLocation = publishedLocation;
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

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	/**
	 * Returns 0 because neither this object nor its nested images write file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Must mirror the Parcel constructor's order. flags is passed on so that each option image is
	 * written with the same flags.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ichooseId);
		dest.writeInt(userId);
		dest.writeString(userName);
		dest.writeInt(userSex);
		dest.writeString(userHeadUrl);
		dest.writeString(published);
		dest.writeString(publishedLocation);
		dest.writeString(eventTitle);
		dest.writeStringArray(eventThemeArray);
		// Writes the array length and then each element with its class name, which
		// readParcelableArray uses to find the CREATOR. A null array is written as a length of -1.
		dest.writeParcelableArray(eventBgArray, flags);
		dest.writeString(eventVideoUrl);
		dest.writeInt(eventVideoTime);
		dest.writeInt(eventVoteNumber);
		dest.writeInt(eventIsVote);
		dest.writeInt(eventPraiseNumber);
		dest.writeInt(eventIsPraise);
		dest.writeInt(eventNumberOfComments);
		dest.writeInt(eventIsComment);
	}

}
