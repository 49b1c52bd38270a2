/*
 * Stand-in for the Renren Android SDK (rennsdk): RennExecutor, written from this app's calls (only
 * the nested CallBack, implemented by RennShareCallback); the Renren API service is not rebuilt.
 */
package com.renn.rennsdk;

public final class RennExecutor {

	private RennExecutor() {
	}

	public interface CallBack {

		void onSuccess(RennResponse response);

		void onFailed(String errorCode, String errorMessage);
	}
}
