/*
 * Request for the server action Public/loginResetAuthcode that carries resetType and resetContent;
 * getObject decodes the reply into a Login_loginResetAuthcodeResponse whose details is an
 * AuthCodeInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Login_loginResetAuthcodeRequest extends ApiRequest
{
	private int resetType;
	private String resetContent;

	public int getResetType()
	{
		return resetType;
	}

	public String getResetContent()
	{
		return resetContent;
	}

	public void setResetType(int resetType)
	{
		this.resetType = resetType;
	}

	public void setResetContent(String resetContent)
	{
		// resetContent is stored as given, with no trimming or format check before gson writes it.
		this.resetContent = resetContent;
	}

	public Login_loginResetAuthcodeRequest()
	{
		_requestAction = "Public/loginResetAuthcode";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Login_loginResetAuthcodeRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Login_loginResetAuthcodeResponse.class);
	}
}
