/*
 * Carries a position and a user id for the action NearBy/nearbyMain. getJson turns an instance
 * into JSON with the inherited gson, and getObject parses the reply text as
 * NearBy_nearbyMainResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class NearBy_nearbyMainRequest extends ApiRequest {
	/**
	 * Unset coordinates stay 0.0 and are still written to the JSON, because Gson includes
	 * primitive fields.
	 */
	private double latitude;
	private double longitude;
	private int userId;

	public NearBy_nearbyMainRequest() {
		_requestAction = "NearBy/nearbyMain";
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((NearBy_nearbyMainRequest) object);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, NearBy_nearbyMainResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
