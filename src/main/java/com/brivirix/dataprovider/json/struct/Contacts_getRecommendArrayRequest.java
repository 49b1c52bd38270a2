/*
 * Request for the Friend/getRecommendArray action carrying only userId; getJson serializes it and
 * getObject decodes the reply into Contacts_getRecommendArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_getRecommendArrayRequest extends ApiRequest {

	/**
	 * Primitive int, so an unset id is sent as 0 rather than left out.
	 */
	private int userId;

	public Contacts_getRecommendArrayRequest() {
		super();
		this._requestAction = "Friend/getRecommendArray";
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Contacts_getRecommendArrayRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_getRecommendArrayResponse.class);
	}

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
