/*
 * Packs feedback text, a numeric feedback type and a user id for the action Public/feedback.
 * getJson serializes it with the inherited gson, and getObject parses replies as
 * Public_feedbackResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Public_feedbackRequest extends ApiRequest {
	private String content;
	/**
	 * Ints default to 0, and Gson writes them even when they were never set, so an unset
	 * feedbackType is sent as 0.
	 */
	private int feedbackType;
	private int userId;

	public Public_feedbackRequest() {
		_requestAction = "Public/feedback";
	}

	public String getContent() {
		return content;
	}

	public int getFeedbackType() {
		return feedbackType;
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Public_feedbackRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Public_feedbackResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFeedbackType(int feedbackType) {
		this.feedbackType = feedbackType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
