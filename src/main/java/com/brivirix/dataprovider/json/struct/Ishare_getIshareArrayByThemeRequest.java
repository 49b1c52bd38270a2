/*
 * Builds the paged query posted as the Ishare/getIshareArrayByTheme action. Setters fill the page
 * number, page size, last id, user id and theme name, getJson turns the request into JSON, and
 * getObject parses the reply into Ishare_getIshareArrayByThemeResponse. The ints default to 0 and
 * themeName to null.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Ishare_getIshareArrayByThemeRequest extends ApiRequest {
	/**
	 * 根据主题名称获取iShare信息列表API
	 */
	private int pageNumber, pageSize, lastId, userId;
	private String themeName;

	public Ishare_getIshareArrayByThemeRequest() {
		super();
		_requestAction = "Ishare/getIshareArrayByTheme";
	}

	@Override
	public String getJson(ApiRequest data) {
		// Casts the argument to this class, so passing another ApiRequest subclass throws
		// ClassCastException.
		return gson
				.toJson((Ishare_getIshareArrayByThemeRequest) data);
	}

	public int getLastId() {
		return lastId;
	}

	@Override
	public BaseResponse getObject(String data) {
		return gson.fromJson(data,
				Ishare_getIshareArrayByThemeResponse.class);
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

	public int getUserId() {
		return userId;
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

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
