/*
 * Holds a photo id and a user id and posts them under the "Photo/getPhotoInfo" action path set in
 * the constructor; the reply is parsed as Albums_getPhotoInfoResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Albums_getPhotoInfoRequest extends ApiRequest{
	

	private int photoId;
	private int userId;
	
	
	public Albums_getPhotoInfoRequest() {
		// The endpoint is chosen by this action path, not by the class name prefix.
		_requestAction = "Photo/getPhotoInfo";
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Albums_getPhotoInfoRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Albums_getPhotoInfoResponse.class);
	}
	
	

	public int getPhotoId() {
		return photoId;
	}
	public int getUserId() {
		return userId;
	}
	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	

}
