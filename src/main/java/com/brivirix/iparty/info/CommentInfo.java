/*
 * One comment with its author and where it was made: comment and user ids, the author's avatar
 * URL, name and sex code, the message text, a time string, a place name and a longitude/latitude
 * pair. All fields are private with direct getters and setters; nothing here checks or converts
 * them.
 */
package com.brivirix.iparty.info;

public class CommentInfo {
	private int commentId;
	private int userId; 
	private String userHeadUrl;
	private String userName;
	/**
	 * Stored as an int code; this class defines no mapping of its values.
	 */
	private int userSex;
	private String commentMessage;
	private String commentTime;
	private String commentPlace;
	/**
	 * The coordinates are floats, which hold about seven significant digits, so finer precision is
	 * lost. Both stay 0 until they are set.
	 */
	private float commentLongitude;
	private float commentLatitude;
	public int getCommentId() {
		return commentId;
	}
	public float getCommentLatitude() {
		return commentLatitude;
	}
	public float getCommentLongitude() {
		return commentLongitude;
	}
	public String getCommentMessage() {
		return commentMessage;
	}
	public String getCommentPlace() {
		return commentPlace;
	}
	public String getCommentTime() {
		return commentTime;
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
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	public void setCommentLatitude(float commentLatitude) {
		this.commentLatitude = commentLatitude;
	}
	public void setCommentLongitude(float commentLongitude) {
		this.commentLongitude = commentLongitude;
	}
	public void setCommentMessage(String commentMessage) {
		this.commentMessage = commentMessage;
	}
	public void setCommentPlace(String commentPlace) {
		this.commentPlace = commentPlace;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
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
	
	
}
