/*
 * Request for the Iparty/getIpartyBanner action with userId, cityNum and an os string; getObject
 * decodes the reply into Iparty_getIpartyBannerResponse, an array of CarouselPartyInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Iparty_getIpartyBannerRequst extends ApiRequest {
	
	private int userId;
	private String cityNum;
	/**
	 * A free-form String; whatever the caller sets is sent as is, with no check in this class.
	 */
	private String os;
	
	
	public Iparty_getIpartyBannerRequst() {
		super();
		this._requestAction = "Iparty/getIpartyBanner";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Iparty_getIpartyBannerRequst)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Iparty_getIpartyBannerResponse.class);
		}
	public String getCityNum() {
		return cityNum;
	}
	
	public String getOs() {
		return os;
	}
	public int getUserId() {
		return userId;
	}
	public void setCityNum(String cityNum) {
		this.cityNum = cityNum;
	}
	public void setOs(String os) {
		this.os = os;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
