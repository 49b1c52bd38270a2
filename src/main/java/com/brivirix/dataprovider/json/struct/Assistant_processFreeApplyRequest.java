/*
 * Holds an apply id, an operating code and a user id for the "Assistant/processFreeApply" action.
 * getJson serializes the object through the inherited gson, and getObject parses the reply as
 * Assistant_processFreeApplyResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_processFreeApplyRequest extends ApiRequest{
	private int applyId;
	/**
	 * The value is passed through unchecked, with no allowed values enforced here, and if it is
	 * never set it goes out as 0.
	 */
	private int operating;
	private int userId;
	public Assistant_processFreeApplyRequest() {
		_requestAction = "Assistant/processFreeApply";
	}
	
	public int getApplyId() {
		return applyId;
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Assistant_processFreeApplyRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Assistant_processFreeApplyResponse.class);
	}


	public int getOperating() {
		return operating;
	}

	public int getUserId() {
		return userId;
	}

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}

	public void setOperating(int operating) {
		this.operating = operating;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	

	

}
