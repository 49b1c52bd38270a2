/*
 * Builds the Iparty/setOperatingForIparty request, which names a user, an event id and an
 * operation type as three ints. getJson turns it into JSON and getObject parses the reply into
 * Iparty_setOperatingForIpartyResponse. All three ints stay 0 until set.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Iparty_setOperatingForIpartyRequest extends ApiRequest {
	/**
	 * 操作活动的接口
	 */
	private int userId, operatingType, ipartyId;

	public Iparty_setOperatingForIpartyRequest() {
		super();
		_requestAction = "Iparty/setOperatingForIparty";
	}

	public int getIpartyId() {
		return ipartyId;
	}

	@Override
	public String getJson(ApiRequest data) {
		// The argument, not this object, is serialized, so it must be an instance of this class or
		// the cast throws ClassCastException.
		return gson
				.toJson((Iparty_setOperatingForIpartyRequest) data);
	}

	@Override
	public BaseResponse getObject(String data) {
		return gson.fromJson(data,
				Iparty_setOperatingForIpartyResponse.class);
	}

	/**
	 * 
	 * @return 操作类型
	 */
	public int getOperatingType() {
		return operatingType;
	}

	public int getUserId() {
		return userId;
	}

	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}

	/**
	 * @param operatingType
	 *            操作类型
	 */
	public void setOperatingType(int operatingType) {
		this.operatingType = operatingType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
