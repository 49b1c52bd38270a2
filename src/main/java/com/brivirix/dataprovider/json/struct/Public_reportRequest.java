/*
 * Describes one report for the action Report/report: free text, the id of the reported content,
 * two type fields (one int, one string) and the reporting user id. getJson serializes the whole
 * object with the inherited gson, and getObject turns the reply string into Public_reportResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Public_reportRequest extends ApiRequest {
	private String content;
	private int contentId;
	private int reportEventType;
	/**
	 * Unlike reportEventType, this field is a string, and under default Gson settings a null value
	 * is dropped from the JSON.
	 */
	private String reportType;
	private int userId;

	public Public_reportRequest() {
		_requestAction = "Report/report";
	}

	public String getContent() {
		return content;
	}

	public int getContentId() {
		return contentId;
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Public_reportRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Public_reportResponse.class);
	}

	public int getReportEventType() {
		return reportEventType;
	}

	public String getReportType() {
		return reportType;
	}

	public int getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setReportEventType(int reportEventType) {
		this.reportEventType = reportEventType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
