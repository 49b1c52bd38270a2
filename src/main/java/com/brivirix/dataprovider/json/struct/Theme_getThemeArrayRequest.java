/*
 * Builds a query for the action Theme/getThemeArray that carries pageNumber, pageSize and lastId
 * together with themeName and themeType. getJson serializes every field with the inherited gson,
 * and getObject reads the reply into Theme_getThemeArrayResponse, which holds an array of
 * ThemeInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Theme_getThemeArrayRequest extends ApiRequest {

	/**
	 * The int fields default to 0 and are written even when never set. Which of pageNumber or
	 * lastId applies is not decided in this class.
	 */
	private int lastId;
	private int pageNumber;
	private int pageSize;
	private String themeName;
	private int themeType;

	public Theme_getThemeArrayRequest() {
		_requestAction = "Theme/getThemeArray";
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Theme_getThemeArrayRequest) object);
	}

	public int getLastId() {
		return lastId;
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Theme_getThemeArrayResponse.class);
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getThemeName() {
		return themeName;
	}

	public int getThemeType() {
		return themeType;
	}

	public void setLastId(int lastId) {
		this.lastId = lastId;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

}
