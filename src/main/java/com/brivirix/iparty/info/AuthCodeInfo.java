package com.brivirix.iparty.info;

/**
 * The verification code the server sent for a registration or a password reset.
 */
public class AuthCodeInfo {
	private String authcode;

	public String getAuthcode() {
		return authcode;
	}
}
