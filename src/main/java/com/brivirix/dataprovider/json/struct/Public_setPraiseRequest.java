/*
 * Request for action Public/setPraise: callers fill type, id and userId through the setters,
 * getJson serializes those fields with the inherited gson, and getObject parses the reply as
 * Ishare_setPraiseResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * Toggles the user's praise of an item (type 3: a photo, by its id).
 */
public class Public_setPraiseRequest extends ApiRequest {
	private int type;
	private int id;
	private int userId;

	public Public_setPraiseRequest() {
		_requestAction = "Public/setPraise";
	}

	@Override
	public String getJson(ApiRequest object) {
		// The cast throws ClassCastException if object is any other ApiRequest subclass.
		return gson.toJson((Public_setPraiseRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Ishare_setPraiseResponse.class);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
