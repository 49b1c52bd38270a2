package unnamed;

import android.app.Activity;

import com.easemob.EMCallBack;

/**
 * Reports how the chat service login ended: the one that follows the app login (Login), or the
 * one HomePage makes for a user who is still signed in from an earlier start.
 */
public class ChatLoginCallback implements EMCallBack {
	final Activity activity;

	public ChatLoginCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		AppLog.info("chat login succeeded");
	}

	@Override
	public void onError(int code, String message) {
		AppLog.error("chat login failed: " + code + " " + message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
