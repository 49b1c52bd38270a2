package unnamed;

import com.easemob.EMCallBack;
import com.brivirix.iparty.login.Login;

/**
 * Reports how the chat service login that follows the app login ended.
 */
public class ChatLoginCallback implements EMCallBack {
	final Login login;

	public ChatLoginCallback(Login login) {
		this.login = login;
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
