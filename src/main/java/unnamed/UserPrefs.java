package unnamed;

import android.content.Context;

import com.brivirix.iparty.app.AppContext;

/**
 * The account and password stored at the last login (AppContext's user.account and user.pwd).
 * Empty strings when nobody has logged in.
 */
public class UserPrefs {
	private final UserInfo2 user;

	public UserPrefs(Context context, String name) {
		this.user = AppContext.getInstance().buildUser();
	}

	public String getAccount() {
		return CommonUtils.nullToEmpty(user.getNickname());
	}

	public String getPassword() {
		return CommonUtils.nullToEmpty(user.getRemark());
	}
}
