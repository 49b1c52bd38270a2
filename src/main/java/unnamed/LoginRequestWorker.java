/*
 * Loads a user by name, password and login type on its own thread, saves it, and posts what 5 with
 * the user or what -1 with the ApiException to the login screen's handler. It is started directly
 * with the caller's credentials and calls loadUser, where LoginRequestThread calls fetchUser.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.login.Login;

public class LoginRequestWorker extends Thread {
    final Login login;
    private final String userName;
    private final String password;
    private final int loginType;

    public LoginRequestWorker(Login login, String userName, String password, int loginType) {
        super();
        this.login = login;
        this.userName = userName;
        this.password = password;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            AppContext app = (AppContext) this.login.getApplication();
            UserInfo2 user = app.loadUser(this.userName, this.password, this.loginType);
            app.saveUser(user);
            message.what = 5;
            message.obj = user;
        } catch (ApiException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        Login.getHandler(this.login).sendMessage(message);
    }
}
