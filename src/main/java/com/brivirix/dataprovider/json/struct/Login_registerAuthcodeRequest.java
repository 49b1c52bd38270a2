/*
 * Request for the server action Public/registerAuthcode that sends authcodeType and
 * authcodeContent; getObject decodes the reply into a Login_registerAuthcodeResponse whose details
 * is an AuthCodeInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Login_registerAuthcodeRequest extends ApiRequest
{
	private int authcodeType;
	private String authcodeContent;

	public int getAuthcodeType()
	{
		return authcodeType;
	}

	public String getAuthcodeContent()
	{
		return authcodeContent;
	}

	public void setAuthcodeType(int authcodeType)
	{
		this.authcodeType = authcodeType;
	}

	public void setAuthcodeContent(String authcodeContent)
	{
		this.authcodeContent = authcodeContent;
	}

	public Login_registerAuthcodeRequest()
	{
		_requestAction = "Public/registerAuthcode";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		// The cast binds this method to Login_registerAuthcodeRequest; any other ApiRequest
		// subclass passed in throws ClassCastException.
		return gson.toJson((Login_registerAuthcodeRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Login_registerAuthcodeResponse.class);
	}
}
