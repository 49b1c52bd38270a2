/*
 * Builds the request posted as the Iparty/joinIparty action for signing a user up to one event.
 * Setters fill the ids, counts, contact strings and money amount, getJson turns a request into
 * JSON, and getObject parses the reply into Iparty_joinIpartyResponse. Unset ints and money stay 0
 * and unset strings stay null.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Iparty_joinIpartyRequest extends ApiRequest {
	/**
	 * 执行报名活动动作，分为需要付款和不需要付款的活动API
	 */
	private int userId, joinNumber, joinWay, comboId, ipartyId;
	private String joinName, joinTime, joinMessage, joinPhone, joinPhoto;
	/**
	 * The amount is stored as a float, so fractional values are kept only to float precision; it
	 * is 0 until set.
	 */
	private float money;

	public Iparty_joinIpartyRequest() {
		super();
		_requestAction = "Iparty/joinIparty";
	}

	public int getComboId() {
		return comboId;
	}

	public int getIpartyId() {
		return ipartyId;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public String getJoinName() {
		return joinName;
	}

	public int getJoinNumber() {
		return joinNumber;
	}

	public String getJoinPhone() {
		return joinPhone;
	}

	public String getJoinPhoto() {
		return joinPhoto;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public int getJoinWay() {
		return joinWay;
	}

	@Override
	public String getJson(ApiRequest data) {
		// The cast requires data to be an Iparty_joinIpartyRequest; any other ApiRequest makes it
		// throw ClassCastException.
		return gson.toJson((Iparty_joinIpartyRequest) data);
	}

	public float getMoney() {
		return money;
	}

	@Override
	public BaseResponse getObject(String data) {
		// Returns the parsed reply typed as BaseResponse, so callers cast to
		// Iparty_joinIpartyResponse to reach its int array of details.
		return gson.fromJson(data,
				Iparty_joinIpartyResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setComboId(int comboId) {
		this.comboId = comboId;
	}

	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}

	public void setJoinName(String joinName) {
		this.joinName = joinName;
	}

	public void setJoinNumber(int joinNumber) {
		this.joinNumber = joinNumber;
	}

	public void setJoinPhone(String joinPhone) {
		this.joinPhone = joinPhone;
	}

	public void setJoinPhoto(String joinPhoto) {
		this.joinPhoto = joinPhoto;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setJoinWay(int joinWay) {
		this.joinWay = joinWay;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
