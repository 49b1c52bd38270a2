/*
 * Request for the Ichoose/releaseIchoose action that carries a whole event: title, video URL and
 * time, a place name with latitude and longitude, mentioned user ids, background images, topic
 * strings, a purview code and userId. The caller fills it through the setters. getJson then
 * serializes every field into one JSON object, and getObject decodes the reply into
 * Ichoose_releaseIchooseResponse.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IchoosePhotoInfo;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Ichoose_releaseIchooseRequest extends ApiRequest {
	
	private String 			eventTitle;
	private String 			eventVideoUrl;
	/**
	 * Primitive int, so a video time that is never set is still sent, as 0.
	 */
	private int 			eventVideoTime;
	private String 			publishedLocation;
	/**
	 * Stored as float, which keeps only about seven significant digits; a coordinate such as
	 * 116.397128 is held as roughly 116.39713 before it is serialized.
	 */
	private float 			publishedLatitude;
	private float 			publishedLongitude;
	/**
	 * Serialized as a JSON array of numbers and kept by reference, so later changes to the
	 * caller's array are what get sent.
	 */
	private int[]			eventMentionUserArray;
	/**
	 * Each IchoosePhotoInfo becomes a nested JSON object inside this array.
	 */
	private IchoosePhotoInfo[]		eventBgArray;
	/**
	 * Written as a JSON array of strings, in the caller's order.
	 */
	private String[]		eventTopicArray;
	/**
	 * Primitive int, so an unset purview is sent as 0 rather than omitted.
	 */
	private int 			eventPurview;
	private int	 			userId;
	
	public Ichoose_releaseIchooseRequest() {
		super();
		this._requestAction = "Ichoose/releaseIchoose";
	}

	public IchoosePhotoInfo[] getEventBgArray() {
		return eventBgArray;
	}

	public int[] getEventMentionUserArray() {
		return eventMentionUserArray;
	}

	public int getEventPurview() {
		return eventPurview;
	}
	public String getEventTitle() {
		return eventTitle;
	}

	public String[] getEventTopicArray() {
		return eventTopicArray;
	}

	public int getEventVideoTime() {
		return eventVideoTime;
	}

	public String getEventVideoUrl() {
		return eventVideoUrl;
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Ichoose_releaseIchooseRequest)request);
	}
	
	public float getPublishedLatitude() {
		return publishedLatitude;
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Ichoose_releaseIchooseResponse.class);
		}
	
	public String getPublishedLocation() {
		return publishedLocation;
	}

	public float getPublishedLongitude() {
		return publishedLongitude;
	}

	public int getUserId() {
		return userId;
	}

	public void setEventBgArray(IchoosePhotoInfo[] eventBgArray) {
		this.eventBgArray = eventBgArray;
	}

	public void setEventMentionUserArray(int[] eventMentionUserArray) {
		this.eventMentionUserArray = eventMentionUserArray;
	}

	public void setEventPurview(int eventPurview) {
		this.eventPurview = eventPurview;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public void setEventTopicArray(String[] eventTopicArray) {
		this.eventTopicArray = eventTopicArray;
	}

	public void setEventVideoTime(int eventVideoTime) {
		this.eventVideoTime = eventVideoTime;
	}

	public void setEventVideoUrl(String eventVideoUrl) {
		this.eventVideoUrl = eventVideoUrl;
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
	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	
}
