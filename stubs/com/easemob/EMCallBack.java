/*
 * Stand-in for the Easemob 2.x chat SDK: EMCallBack, written from this app's calls
 * (ImageSendCallback, MessageProgressCallback, MessageSendCallback, ChatLoginCallback);
 * the chat service itself is not rebuilt.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
