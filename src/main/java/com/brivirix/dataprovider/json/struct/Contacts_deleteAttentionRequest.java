/*
 * Sends a fromUserId and an array of toUserId values under the "Friend/deleteAttention" action and
 * parses the reply as Contacts_deleteAttentionResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_deleteAttentionRequest extends ApiRequest{

	private int fromUserId;
	/**
	 * This is serialized as a JSON array of ints. setToUserId stores the caller's array reference,
	 * so edits to that array before getJson change what is sent.
	 */
	private int toUserId[];
	
	public Contacts_deleteAttentionRequest() {
		_requestAction = "Friend/deleteAttention";
	}
	
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Contacts_deleteAttentionRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return (BaseResponse)gson.fromJson(json, Contacts_deleteAttentionResponse.class);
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
