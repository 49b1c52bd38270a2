/*
 * Stand-in for the Renren Android SDK (rennsdk): RennResponse, written from this app's calls (only
 * a parameter type of RennExecutor.CallBack.onSuccess); the Renren API service is not rebuilt.
 */
package com.renn.rennsdk;

public class RennResponse {
}
