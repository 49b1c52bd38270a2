/*
 * Builds a sign-up request for the Iparty/joinIparty action, the same action string
 * Iparty_joinIpartyRequest uses. It carries fewer fields and has its reply parsed into
 * Iparty_setApplyForFreeResponse instead. Setters fill the user and event ids, the join count, way
 * and combo, and the contact strings; getJson turns a request into JSON.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Iparty_setApplyForFreeRequest extends ApiRequest {

	private int userId;
	private int partyId;
	/**
	 * These fields start with a capital letter while the setter parameters are lower case, so the
	 * setters assign them without this.
	 */
	private int JoinNumber;
	private int JoinWay;
	private int JoinCombo;
	private String JoinName;
	private String JoinTime;
	private String JoinPhone;

	public Iparty_setApplyForFreeRequest() {
		super();
		_requestAction = "Iparty/joinIparty";
	}

	public int getJoinCombo() {
		return JoinCombo;
	}

	public String getJoinName() {
		return JoinName;
	}

	public int getJoinNumber() {
		return JoinNumber;
	}

	public String getJoinPhone() {
		return JoinPhone;
	}

	public String getJoinTime() {
		return JoinTime;
	}

	public int getJoinWay() {
		return JoinWay;
	}

	@Override
	public String getJson(ApiRequest data) {
		// data must be an Iparty_setApplyForFreeRequest; any other ApiRequest makes the cast throw
		// ClassCastException.
		return gson.toJson((Iparty_setApplyForFreeRequest) data);
	}

	@Override
	public BaseResponse getObject(String data) {
		return gson.fromJson(data,
				Iparty_setApplyForFreeResponse.class);
	}

	public int getPartyId() {
		return partyId;
	}

	public int getUserId() {
		return userId;
	}

	public void setJoinCombo(int joinCombo) {
		JoinCombo = joinCombo;
	}

	public void setJoinName(String joinName) {
		JoinName = joinName;
	}

	public void setJoinNumber(int joinNumber) {
		JoinNumber = joinNumber;
	}

	public void setJoinPhone(String joinPhone) {
		JoinPhone = joinPhone;
	}

	public void setJoinTime(String joinTime) {
		JoinTime = joinTime;
	}

	public void setJoinWay(int joinWay) {
		JoinWay = joinWay;
	}

	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
