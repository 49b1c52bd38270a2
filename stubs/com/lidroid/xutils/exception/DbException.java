// Stand-in for xUtils 2.x DbException: written from this app's calls; the checked exception that
// DbUtils.findFirst and saveOrUpdate declare.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
