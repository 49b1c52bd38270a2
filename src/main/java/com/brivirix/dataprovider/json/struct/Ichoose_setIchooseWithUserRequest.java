/*
 * Request for the Ichoose/setIchooseWithUser action that pairs a userId and an ichooseId with an
 * operatingType code; getObject decodes the reply into Ichoose_setIchooseWithUserResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Ichoose_setIchooseWithUserRequest extends ApiRequest {

	private int userId;
	private int ichooseId;
	/**
	 * All three fields are primitive ints, so an operatingType left unset still goes out as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int operatingType;
	
	public Ichoose_setIchooseWithUserRequest() {
		super();
		this._requestAction = "Ichoose/setIchooseWithUser";
	}

	public int getIchooseId() {
		return ichooseId;
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Ichoose_setIchooseWithUserRequest)request);
	}
	

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Ichoose_setIchooseWithUserResponse.class);
		}
	
	public int getOperatingType() {
		return operatingType;
	}

	public int getUserId() {
		return userId;
	}
	
	public void setIchooseId(int ichooseId) {
		this.ichooseId = ichooseId;
	}
	
	public void setOperatingType(int operatingType) {
		this.operatingType = operatingType;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
