/*
 * Request for the Friend/setAttention action. It sends one fromUserId and an array of target ids,
 * so several targets go in a single call; getObject decodes the reply into
 * Contacts_setAttentionResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Contacts_setAttentionRequest extends ApiRequest {
	private int fromUserId;
	/**
	 * Serialized as a JSON array of numbers, so {3, 7} becomes [3,7]. The array is kept by
	 * reference, so changes made after setToUserId but before getJson are what get sent.
	 */
	private int[] toUserId;

	public Contacts_setAttentionRequest() {
		super();
		this._requestAction = "Friend/setAttention";
	}

	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Contacts_setAttentionRequest) request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Contacts_setAttentionResponse.class);
	}

	public int getFromUserId() {
		return fromUserId;
	}

	public int[] getToUserId() {
		return toUserId;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setToUserId(int[] toUserId) {
		this.toUserId = toUserId;
	}

}
