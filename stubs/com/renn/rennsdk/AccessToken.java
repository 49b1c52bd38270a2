/*
 * Stand-in for the Renren Android SDK (rennsdk): AccessToken, written from this app's calls (public
 * fields read and written by TokenStore and RennLoginListener); the Renren sign-in service is not
 * rebuilt.
 */
package com.renn.rennsdk;

public class AccessToken {

	public String accessToken;
	public long expiresIn;

	public AccessToken() {
	}
}
