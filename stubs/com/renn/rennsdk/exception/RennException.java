/*
 * Stand-in for the Renren Android SDK (rennsdk): RennException, written from this app's calls
 * (checked, caught around RennService.sendAsynRequest in RennHelper); the Renren service is not
 * rebuilt.
 */
package com.renn.rennsdk.exception;

public class RennException extends Exception {

	private static final long serialVersionUID = 1L;

	public RennException(String message) {
		super(message);
	}
}
