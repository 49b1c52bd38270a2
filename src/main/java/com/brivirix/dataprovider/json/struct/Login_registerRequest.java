/*
 * Request for the server action Public/register, whose reply is decoded into a
 * Login_registerResponse holding a UserInfo. The setters fill ten fields that gson serializes.
 * Every setter except setUserPassword stores its argument unchanged, and int fields left unset go
 * out as 0.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;
import unnamed.EncodeUtils;

public class Login_registerRequest extends ApiRequest
{
	private int registerType;
	private String userPhone;
	private String userName;
	/**
	 * Holds the EncodeUtils.encode result of whatever setUserPassword received, so getUserPassword
	 * never returns the text as given.
	 */
	private String userPassword;
	private String userEmail;
	private String userHeadUrl;
	private int userSex;
	private int userAge;
	/**
	 * userCity is an int while userState is a String, so these two fields reach the JSON as a
	 * number and a string.
	 */
	private int userCity;
	private String userState;

	public int getRegisterType()
	{
		return registerType;
	}

	public String getUserPhone()
	{
		return userPhone;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUserPassword()
	{
		return userPassword;
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public String getUserHeadUrl()
	{
		return userHeadUrl;
	}

	public int getUserSex()
	{
		return userSex;
	}

	public int getUserAge()
	{
		return userAge;
	}

	public int getUserCity()
	{
		return userCity;
	}

	public String getUserState()
	{
		return userState;
	}

	public void setRegisterType(int registerType)
	{
		this.registerType = registerType;
	}

	public void setUserPhone(String userPhone)
	{
		this.userPhone = userPhone;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserPassword(String userPassword)
	{
		// Because the value is encoded on every set, a value read back from getUserPassword and
		// set again is encoded a second time.
		this.userPassword = EncodeUtils.encode(userPassword);
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}

	public void setUserHeadUrl(String userHeadUrl)
	{
		this.userHeadUrl = userHeadUrl;
	}

	public void setUserSex(int userSex)
	{
		this.userSex = userSex;
	}

	public void setUserAge(int userAge)
	{
		this.userAge = userAge;
	}

	public void setUserCity(int userCity)
	{
		this.userCity = userCity;
	}

	public void setUserState(String userState)
	{
		this.userState = userState;
	}

	public Login_registerRequest()
	{
		_requestAction = "Public/register";
	}

	@Override
	public String getJson(ApiRequest request)
	{
		return gson.toJson((Login_registerRequest) request);
	}

	@Override
	public BaseResponse getObject(String str)
	{
		return gson.fromJson(str, Login_registerResponse.class);
	}
}
