/*
 * Stand-in for the Tencent Weibo Android SDK: AccountModel, written from this app's calls (in
 * QqWeiboHelper); the Tencent Weibo API service is not rebuilt. Holds the token the API calls
 * are made with.
 */
package com.tencent.weibo.sdk.android.model;

public class AccountModel {

	private final String accessToken;

	public AccountModel(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
