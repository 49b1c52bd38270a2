/*
 * Request for the server action Public/loginReset. It carries resetType, resetContent and
 * password, and decodes the reply into a Login_loginResetResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;
import unnamed.EncodeUtils;

public class Login_loginResetRequest extends ApiRequest
{
	private int resetType;
	private String resetContent;
	private String password;

	public int getResetType()
	{
		return resetType;
	}

	public String getResetContent()
	{
		return resetContent;
	}

	public String getPassword()
	{
		return password;
	}

	public void setResetType(int resetType)
	{
		this.resetType = resetType;
	}

	public void setResetContent(String resetContent)
	{
		this.resetContent = resetContent;
	}

	public void setPassword(String password)
	{
		// Only the EncodeUtils.encode result is kept, so getPassword and the JSON both carry the
		// encoded form. Setting an already encoded value encodes it twice.
		this.password = EncodeUtils.encode(password);
	}

	public Login_loginResetRequest()
	{
		_requestAction = "Public/loginReset";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Login_loginResetRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Login_loginResetResponse.class);
	}
}
