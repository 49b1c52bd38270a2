/*
 * Models one chat message stored in the "imessage" table and passed between components as a
 * Parcelable. compareTo orders messages by their time strings, oldest first, parsing both sides
 * through DateUtils. writeToParcel fixes the field order that any reader behind CREATOR has to
 * consume; nothing in this class reads a Parcel. The public constants are not used inside this
 * class, and nothing here checks contentType against the codes 0 to 2.
 */
package com.brivirix.iparty.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

import unnamed.BaseEntity;
import unnamed.DateUtils;
import unnamed.IMessageCreator;

@Table(name = "imessage")
public class IMessage extends BaseEntity implements Parcelable,
		Comparable<IMessage> {

	@Column(column = "msg_state")
	private int state;
	@Column(column = "msg_content")
	private String content;
	@Column(column = "msg_contentType")
	private int contentType;
	@Column(column = "msg_voiceTime")
	private int voiceTime;
	@Column(column = "msg_isCome")
	private int isCome;
	@Column(column = "msg_withUser")
	private String withUser;
	@Column(column = "msg_time")
	private String time;
	/**
	 * Starts at 0 whichever constructor runs.
	 */
	@Column(column = "msg_needTime")
	private int needTime = 0;

	public static final Parcelable.Creator CREATOR = new IMessageCreator();

	public static final int TEXT = 0;
	public static final int PICTURE = 1;
	public static final int VOICE = 2;
	public static final String IMMESSAGE_KEY = "imessage.key";
	public static final String CONTENT_TYPE = "imessage.type";
	public static final String KEY_TIME = "imessage.time";

	/**
	 * state is already 0 by default for an int field, so this only makes the starting value
	 * explicit.
	 */
	public IMessage() {
		this.state = 0;
	}

	/**
	 * Leaves state, voiceTime, isCome and needTime at 0.
	 */
	public IMessage(String content, int contentType, String withUser,
			String time) {
		this.content = content;
		this.contentType = contentType;
		this.withUser = withUser;
		this.time = time;
	}

	/**
	 * If either time is null the result is 0, so such a message ties with every other. Example:
	 * two 23-character times take the first branch; a 19-character time against a 23-character one
	 * falls to the else branch, where both are cut to at most 19 characters.
	 */
	public int compareTo(IMessage im) {
		String time1 = null;
		String time2 = null;
		String pattern = null;
		if (this.getTime() != null && im.getTime() != null) {
			// The whole string is parsed with an explicit pattern only when both times are exactly
			// 23 characters. Otherwise at most the first 19 characters are parsed with a null pattern,
			// which is left to DateUtils.
			if (this.getTime().length() == im.getTime().length()
					&& this.getTime().length() == 23) {
				time1 = this.getTime();
				time2 = im.getTime();
				pattern = "yyyy-MM-dd HH:mm:ss";
			} else {
				// A time shorter than 19 characters is used whole.
				time1 = this.getTime().substring(0, Math.min(19, this.getTime().length()));
				time2 = im.getTime().substring(0, Math.min(19, im.getTime().length()));
			}
			Date date1 = DateUtils.parseDate(time1, pattern);
			Date date2 = DateUtils.parseDate(time2, pattern);
			// Gives -1 when this message is earlier, 1 when later and 0 for equal instants, so an
			// ascending sort puts the oldest message first.
			return date1.before(date2) ? -1 : date2.before(date1) ? 1 : 0;
		}
		return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public int getContentType() {
		return contentType;
	}

	public int getIsCome() {
		return isCome;
	}

	public int getNeedTime() {
		return needTime;
	}

	public int getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public String getWithUser() {
		return withUser;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setIsCome(int isCome) {
		this.isCome = isCome;
	}

	public void setNeedTime(int needTime) {
		this.needTime = needTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	public void setWithUser(String withUser) {
		this.withUser = withUser;
	}

	/**
	 * Order is state, content, contentType, time, voiceTime, withUser, isCome, needTime; the
	 * reading side must take values in this same sequence. flag is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeInt(this.state);
		parcel.writeString(this.content);
		parcel.writeInt(this.contentType);
		parcel.writeString(this.time);
		parcel.writeInt(this.voiceTime);
		parcel.writeString(withUser);
		parcel.writeInt(this.isCome);
		parcel.writeInt(this.needTime);
	}

}
