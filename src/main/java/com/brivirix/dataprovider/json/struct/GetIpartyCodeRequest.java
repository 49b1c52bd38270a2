/*
 * Request for the Public/echoIcode action with no fields of its own, so getJson writes only
 * inherited fields, if any. The reply decodes into GetIpartyCodeResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class GetIpartyCodeRequest extends ApiRequest{
	public GetIpartyCodeRequest() {
		super();
		this._requestAction = "Public/echoIcode";
	}
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((GetIpartyCodeRequest)request);
	}

	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, GetIpartyCodeResponse.class);
		}
}
