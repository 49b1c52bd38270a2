/*
 * Runs one login request off the calling thread and passes the outcome to the login screen's
 * handler as a message. LoginThreadStarter creates and starts it with the values a
 * LoginResultCallback received. The handler gets what 5 with the user when fetching and saving
 * both succeed, or what -1 with the ApiException when either call throws one.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.login.Login;

class LoginRequestThread extends Thread {
    final LoginThreadStarter starter;
    private final int requestType;
    private final String userName;
    private final String password;
    private final String openId;
    private final String accessToken;
    private final String extra;
    private final long timestamp;

    LoginRequestThread(LoginThreadStarter starter, int requestType, String userName, String password, String openId, String accessToken, String extra, long timestamp) {
        super();
        this.starter = starter;
        this.requestType = requestType;
        this.userName = userName;
        this.password = password;
        this.openId = openId;
        this.accessToken = accessToken;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            AppContext app = (AppContext) starter.login.getApplication();
            UserInfo2 user = app.fetchUser(this.requestType, this.userName, this.password, this.openId, this.accessToken, this.extra, this.timestamp);
            // Saving happens before the success message is filled in, so a save that throws
            // ApiException turns a fetched user into a -1 message.
            app.saveUser(user);
            message.what = 5;
            message.obj = user;
        } catch (ApiException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // Only ApiException is caught; any other exception ends the thread before this line, and
        // no message reaches the handler.
        Login.getHandler(starter.login).sendMessage(message);
    }
}
