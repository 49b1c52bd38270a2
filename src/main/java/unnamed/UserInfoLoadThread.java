package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.imessage.ImessageFragment;
import com.brivirix.iparty.info.UserInfo;

/**
 * Loads a user by id through the fragment's AppContext and copies age, head URL, id, name, sex and
 * state into a CommonUser. The CommonUser goes to the fragment's handler as what 2; if an
 * ApiException is caught, that exception is sent instead as what -1.
 */
public class UserInfoLoadThread extends Thread {
	final ImessageFragment fragment;
	private final int userId;

	public UserInfoLoadThread(ImessageFragment imessageFragment, int userId) {
		fragment = imessageFragment;
		this.userId = userId;
	}

	@Override
	public void run() {

		Message msg = new Message();
		try {
			UserInfo serverUserInfo = ImessageFragment.getAppContext(fragment).fetchUserInfo(userId);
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

		// One message is sent per run, whichever branch filled it.
		ImessageFragment.getHandler(fragment).sendMessage(msg);
	}
}
