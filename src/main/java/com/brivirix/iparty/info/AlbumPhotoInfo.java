/*
 * Extends PhotoInfo with data about who posted a photo and how it was received: the poster's id,
 * avatar URL and name, a date string, praise and message counts, and an isPraise value. Each field
 * has a plain getter and setter with no checks.
 */
package com.brivirix.iparty.info;

public class AlbumPhotoInfo extends PhotoInfo{
	private int userId; 
	private String userHeadUrl;
	private String userName;
	private String photoDate;
	private int photoPraiseNumber;
	private int photoMessageNumber;
	/**
	 * Held as an int, not a boolean; nothing here limits its values, so any int that is set comes
	 * back unchanged.
	 */
	private int isPraise;
	public int getIsPraise() {
		return isPraise;
	}
	public String getPhotoDate() {
		return photoDate;
	}
	public int getPhotoMessageNumber() {
		return photoMessageNumber;
	}
	public int getPhotoPraiseNumber() {
		return photoPraiseNumber;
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
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	public void setPhotoDate(String photoDate) {
		this.photoDate = photoDate;
	}
	public void setPhotoMessageNumber(int photoMessageNumber) {
		this.photoMessageNumber = photoMessageNumber;
	}
	public void setPhotoPraiseNumber(int photoPraiseNumber) {
		this.photoPraiseNumber = photoPraiseNumber;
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
	
}
