/*
 * Stand-in for the Renren Android SDK (rennsdk): RennParam, the base of the request parameter
 * classes, written from this app's calls (in RennHelper); the Renren API service is not rebuilt.
 */
package com.renn.rennsdk;

public abstract class RennParam {
}
