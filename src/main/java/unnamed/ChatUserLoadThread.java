package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.info.UserInfo;

/**
 * Fetches the profile of a chat partner missing from the contact cache (UserDao), as
 * UserInfoLoadThread does for the message list, keeps it in the cache, then runs onLoaded on the
 * UI thread so the screen can show the name and head. A failed fetch leaves the user name shown.
 */
public class ChatUserLoadThread extends Thread {
	private final Context context;
	private final String userId;
	private final Runnable onLoaded;

	/**
	 * @param userId the chat user name, which is the user's id
	 */
	public ChatUserLoadThread(Context context, String userId, Runnable onLoaded) {
		this.context = context.getApplicationContext();
		this.userId = userId;
		this.onLoaded = onLoaded;
	}

	@Override
	public void run() {
		try {
			UserInfo serverUserInfo = AppContext.getInstance().fetchUserInfo(Integer.parseInt(userId));
			CommonUser localUserInfo = new CommonUser();
			localUserInfo.setUserAge(serverUserInfo.getUserAge());
			localUserInfo.setUserHeadUrl(serverUserInfo.getUserHeadUrl());
			localUserInfo.setUserId(serverUserInfo.getUserId());
			localUserInfo.setUserName(serverUserInfo.getUserName());
			localUserInfo.setUserSex(serverUserInfo.getUserSex());
			localUserInfo.setUserState(serverUserInfo.getUserState());
			UserDao.getInstance(context).saveUser(localUserInfo);
			new Handler(Looper.getMainLooper()).post(onLoaded);
		} catch (ApiException e) {
			AppLog.error("chat user " + userId + " not loaded: " + e.getMessage());
		} catch (NumberFormatException e) {
			AppLog.error("chat user " + userId + " is not a user id");
		}
	}
}
