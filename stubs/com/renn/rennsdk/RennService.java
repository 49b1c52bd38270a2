/*
 * Stand-in for the Renren Android SDK (rennsdk): RennService, written from this app's calls
 * (sendAsynRequest, in RennHelper); the Renren API service is not rebuilt. No request is sent.
 */
package com.renn.rennsdk;

import com.renn.rennsdk.exception.RennException;

public class RennService {

	/** Error code passed to CallBack.onFailed: the Renren service cannot be reached. */
	public static final String ERROR_UNAVAILABLE = "SERVICE_UNAVAILABLE";

	RennService() {
	}

	/**
	 * Calls callBack.onFailed(ERROR_UNAVAILABLE, message) directly on the calling thread. Throws
	 * RennException when param is null.
	 */
	public void sendAsynRequest(RennParam param, RennExecutor.CallBack callBack)
			throws RennException {
		if (param == null) {
			throw new RennException("param is null");
		}
		if (callBack != null) {
			callBack.onFailed(ERROR_UNAVAILABLE, "Renren service unavailable");
		}
	}
}
