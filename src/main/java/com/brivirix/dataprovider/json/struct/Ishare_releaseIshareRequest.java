/*
 * Carries everything sent to the server action Ishare/releaseIshare and decodes the reply into an
 * Ishare_releaseIshareResponse whose details is one IshareInfo. Callers fill the fields through
 * setters, then getJson serializes the whole object with gson. Under Gson's default naming each
 * field name is its JSON key, so renaming a field changes what the server receives. Primitive
 * fields left unset go out as 0 or 0.0.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IsharePhotoInfo;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_releaseIshareRequest extends ApiRequest
{
	private int eventType;
	private String eventContent;
	private String eventVideoUrl;
	private int eventVideoTime;
	/**
	 * The array setters keep the caller's array itself, not a copy, so changing that array after
	 * the setter but before getJson changes the request.
	 */
	private String[] eventThemeArray;
	private IsharePhotoInfo[] eventBgArray;
	/**
	 * A plain int array, which gson writes as a JSON array of numbers.
	 */
	private int[] eventMentionUserArray;
	private int eventPurview;
	private String eventLinkUrl;
	/**
	 * Latitude and longitude are doubles written as JSON numbers. An unset pair goes out as 0.0
	 * and 0.0, which the JSON cannot tell apart from a real position at that point.
	 */
	private double publishedLatitude;
	private double publishedLongitude;
	private String publishedLocation;
	private int userId;

	public int getEventType()
	{
		return eventType;
	}

	public String getEventContent()
	{
		return eventContent;
	}

	public String getEventVideoUrl()
	{
		return eventVideoUrl;
	}

	public int getEventVideoTime()
	{
		return eventVideoTime;
	}

	public String[] getEventThemeArray()
	{
		return eventThemeArray;
	}

	public IsharePhotoInfo[] getEventBgArray()
	{
		return eventBgArray;
	}

	public int[] getEventMentionUserArray()
	{
		return eventMentionUserArray;
	}

	public int getEventPurview()
	{
		return eventPurview;
	}

	public String getEventLinkUrl()
	{
		return eventLinkUrl;
	}

	public double getPublishedLatitude()
	{
		return publishedLatitude;
	}

	public double getPublishedLongitude()
	{
		return publishedLongitude;
	}

	public String getPublishedLocation()
	{
		return publishedLocation;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setEventType(int eventType)
	{
		this.eventType = eventType;
	}

	public void setEventContent(String eventContent)
	{
		this.eventContent = eventContent;
	}

	public void setEventVideoUrl(String eventVideoUrl)
	{
		this.eventVideoUrl = eventVideoUrl;
	}

	public void setEventVideoTime(int eventVideoTime)
	{
		this.eventVideoTime = eventVideoTime;
	}

	public void setEventThemeArray(String[] eventThemeArray)
	{
		this.eventThemeArray = eventThemeArray;
	}

	public void setEventBgArray(IsharePhotoInfo[] eventBgArray)
	{
		this.eventBgArray = eventBgArray;
	}

	public void setEventMentionUserArray(int[] eventMentionUserArray)
	{
		this.eventMentionUserArray = eventMentionUserArray;
	}

	public void setEventPurview(int eventPurview)
	{
		this.eventPurview = eventPurview;
	}

	public void setEventLinkUrl(String eventLinkUrl)
	{
		this.eventLinkUrl = eventLinkUrl;
	}

	public void setPublishedLatitude(double publishedLatitude)
	{
		this.publishedLatitude = publishedLatitude;
	}

	public void setPublishedLongitude(double publishedLongitude)
	{
		this.publishedLongitude = publishedLongitude;
	}

	public void setPublishedLocation(String publishedLocation)
	{
		this.publishedLocation = publishedLocation;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public Ishare_releaseIshareRequest()
	{
		_requestAction = "Ishare/releaseIshare";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// The cast ties this method to this class; passing another ApiRequest subclass throws
		// ClassCastException.
		return gson.toJson((Ishare_releaseIshareRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Ishare_releaseIshareResponse.class);
	}
}
