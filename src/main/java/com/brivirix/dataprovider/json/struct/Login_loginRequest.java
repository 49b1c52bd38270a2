/*
 * Request for the server action Public/login, whose reply is decoded into a Login_loginResponse
 * holding a UserInfo. Besides loginContent, loginType and password it carries the baiduUserId,
 * baiduChannel, iosDeviceToken and osType fields, and gson serializes all of them.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;
import unnamed.EncodeUtils;

public class Login_loginRequest extends ApiRequest
{
	private String loginContent;
	/**
	 * Holds the password only in the form EncodeUtils.encode returns, never the text given to
	 * setPassword.
	 */
	private String password;
	private int loginType;
	private String baiduUserId;
	private String baiduChannel;
	private String iosDeviceToken;
	private int osType;

	public String getLoginContent()
	{
		return loginContent;
	}

	public String getPassword()
	{
		return password;
	}

	public int getLoginType()
	{
		return loginType;
	}

	public void setLoginContent(String loginContent)
	{
		this.loginContent = loginContent;
	}

	public void setPassword(String password)
	{
		// Encoding happens at set time. getPassword therefore returns the encoded value, and
		// calling setPassword with an already encoded string encodes it again.
		this.password = EncodeUtils.encode(password);
	}

	public void setLoginType(int loginType)
	{
		this.loginType = loginType;
	}

	public Login_loginRequest()
	{
		_requestAction = "Public/login";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Login_loginRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Login_loginResponse.class);
	}

	public String getBaiduUserId()
	{
		return baiduUserId;
	}

	public String getBaiduChannel()
	{
		return baiduChannel;
	}

	public void setBaiduUserId(String baiduUserId)
	{
		this.baiduUserId = baiduUserId;
	}

	public void setBaiduChannel(String baiduChannel)
	{
		this.baiduChannel = baiduChannel;
	}

	public String getIosDeviceToken()
	{
		return iosDeviceToken;
	}

	public void setIosDeviceToken(String iosDeviceToken)
	{
		this.iosDeviceToken = iosDeviceToken;
	}

	public int getOsType()
	{
		return osType;
	}

	public void setOsType(int osType)
	{
		this.osType = osType;
	}
}
