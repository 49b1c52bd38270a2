package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.imessage.MessageSplashActivity;
import com.brivirix.iparty.info.UserInfo;

/**
 * Fetches one user's profile off the UI thread through the activity's AppContext and copies six
 * fields into a CommonUser. The CommonUser goes to the activity's handler as what 2; if an
 * ApiException is caught, that exception is sent instead as what -1.
 */
public class SplashUserInfoThread extends Thread {
	final MessageSplashActivity activity;
	private final int userId;

	public SplashUserInfoThread(MessageSplashActivity messageSplashActivity,
			int userId) {
		activity = messageSplashActivity;
		this.userId = userId;
	}

	@Override
	public void run() {

		Message msg = new Message();
		try {

			// Requires the activity's Application object to be an AppContext, because this cast is
			// not guarded and any exception other than ApiException is not caught here.
			UserInfo serverUserInfo = ((AppContext) activity.getApplication())
					.fetchUserInfo(userId);

			CommonUser localUserInfo = new CommonUser();
			localUserInfo.setUserAge(serverUserInfo.getUserAge());
			localUserInfo.setUserHeadUrl(serverUserInfo.getUserHeadUrl());
			localUserInfo.setUserId(serverUserInfo.getUserId());
			localUserInfo.setUserName(serverUserInfo.getUserName());
			localUserInfo.setUserSex(serverUserInfo.getUserSex());
			localUserInfo.setUserState(serverUserInfo.getUserState());

			msg.what = 2;
			msg.obj = localUserInfo;

		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}

		MessageSplashActivity.getHandler(activity).sendMessage(msg);
	}
}
