/*
 * Request for the Ichoose/getVoteArray action, sending userId and ichooseId; getObject decodes the
 * reply into Ichoose_getVoteArrayResponse, whose entries are IshareVoteUserInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Ichoose_getVoteArrayRequest extends ApiRequest {
	
	
	private int userId;
	/**
	 * Primitive int, so an unset id goes out as 0, not as a missing key.
	 */
	private int ichooseId;
	
	public Ichoose_getVoteArrayRequest() {
		super();
		this._requestAction = "Ichoose/getVoteArray";
	}
	
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Ichoose_getVoteArrayRequest)request);
	}
	
	public int getIchooseId() {
		return ichooseId;
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Ichoose_getVoteArrayResponse.class);
		}
	
	public int getUserId() {
		return userId;
	}
	
	public void setIchooseId(int ichooseId) {
		this.ichooseId = ichooseId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}


}
