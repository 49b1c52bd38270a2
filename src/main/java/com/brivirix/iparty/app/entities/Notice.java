/*
 * Models one notice about a user and an event, stored in the "notice" table and passed between
 * components as a Parcelable. Besides sender id, name and head URL it carries message text and
 * time, a relationship value, an event photo URL, event id and type, and a notice type. compareTo
 * orders notices by their time strings, newest first, the reverse of the ordering in IMessage.
 * writeToParcel fixes the field order that any reader behind CREATOR must follow.
 */
package com.brivirix.iparty.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

import unnamed.BaseEntity;
import unnamed.DateUtils;
import unnamed.NoticeCreator;

@Table(name = "notice")
public class Notice extends BaseEntity implements Parcelable, Comparable<Notice> {

	@Column(column = "notice_uid")
	private int userId;
	@Column(column = "notice_uName")
	private String userName;
	@Column(column = "notice_uHead")
	private String userHeadUrl;
	@Column(column = "notice_content")
	private String messageContent;
	@Column(column = "notice_time")
	private String messageTime;
	@Column(column = "notice_relationship")
	private int relationship;

	@Column(column = "notice_photo")
	private String eventPhotoUrl;
	@Column(column = "notice_eventId")
	private int eventId;
	@Column(column = "notice_eventType")
	private int eventType;

	@Column(column = "notice_type")
	private int noticeType;

	public static final Parcelable.Creator CREATOR = new NoticeCreator();

	// Newer notices sort first
	public int compareTo(final Notice notice1) {
		String time1 = null;
		String time2 = null;
		String pattern = null;
		// A null time on either side makes the two notices tie.
		if (this.getMessageTime() != null && notice1.getMessageTime() != null) {
			// Only when both times are exactly 23 characters long are they parsed whole with the
			// explicit pattern.
			if (this.getMessageTime().length() == notice1.getMessageTime().length()
					&& this.getMessageTime().length() == 23) {
				time1 = this.getMessageTime();
				time2 = notice1.getMessageTime();
				pattern = "yyyy-MM-dd HH:mm:ss";
			} else {
				// Both times must have at least 19 characters here, or substring throws
				// StringIndexOutOfBoundsException; a 23-character time against a 10-character one
				// fails on the second call. The pattern stays null, so the format is left to
				// DateUtils.
				time1 = this.getMessageTime().substring(0, 19);
				time2 = notice1.getMessageTime().substring(0, 19);
			}
			final Date date1 = DateUtils.parseDate(time1, pattern);
			final Date date2 = DateUtils.parseDate(time2, pattern);
			// Gives 1 when this notice is older, so an ascending sort places it after the newer
			// one.
			return date1.before(date2) ? 1 : date2.before(date1) ? -1 : 0;
		}
		return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getEventId() {
		return eventId;
	}

	public String getEventPhotoUrl() {
		return eventPhotoUrl;
	}

	public int getEventType() {
		return eventType;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public int getRelationship() {
		return relationship;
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

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public void setEventPhotoUrl(String eventPhotoUrl) {
		this.eventPhotoUrl = eventPhotoUrl;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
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

	/**
	 * Order is userId, userName, userHeadUrl, messageContent, messageTime, relationship,
	 * eventPhotoUrl, eventId, eventType, noticeType; a reader must match it exactly. flag is not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeInt(this.userId);
		parcel.writeString(this.userName);
		parcel.writeString(this.userHeadUrl);
		parcel.writeString(this.messageContent);
		parcel.writeString(this.messageTime);
		parcel.writeInt(this.relationship);
		parcel.writeString(this.eventPhotoUrl);
		parcel.writeInt(this.eventId);
		parcel.writeInt(this.eventType);
		parcel.writeInt(this.noticeType);
	}
}
