/*
 * Stand-in for the Sina Weibo Android SDK 2.x: Oauth2AccessToken, written from this app's calls;
 * the Weibo sign-in service is not rebuilt. A plain value holder for a token, its user id and its
 * absolute expiry time.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

	private String token = "";
	private String uid = "";
	/** Expiry as milliseconds since the epoch; 0 means none. */
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/**
	 * Reads "access_token", "uid" and "expires_in" (seconds from now, as a string or a number)
	 * from an authorization result. A null bundle or missing keys give an empty, invalid token.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken result = new Oauth2AccessToken();
		if (values == null) {
			return result;
		}
		result.setToken(values.getString("access_token"));
		result.setUid(values.getString("uid"));
		Object expiresIn = values.get("expires_in");
		long seconds = 0;
		if (expiresIn instanceof Number) {
			seconds = ((Number) expiresIn).longValue();
		} else if (expiresIn != null) {
			try {
				seconds = Long.parseLong(expiresIn.toString().trim());
			} catch (NumberFormatException e) {
				seconds = 0;
			}
		}
		if (seconds > 0) {
			result.setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
		}
		return result;
	}

	/** True when the token is non-empty and its expiry lies in the future. */
	public boolean isSessionValid() {
		return token != null && token.length() > 0 && expiresTime > System.currentTimeMillis();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid == null ? "" : uid;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
