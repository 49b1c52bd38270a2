/*
 * Turns a login result into a request by showing the loading indicator on the login screen, then
 * starting a LoginRequestThread with every received value unchanged.
 */
package unnamed;

import com.brivirix.iparty.login.Login;

public class LoginThreadStarter implements LoginResultCallback {
    final Login login;

    public LoginThreadStarter(Login login) {
        this.login = login;
    }

    @Override
    public void onLoginResult(int type, String userName, String password, String openId, String token, String extra, long timestamp) {
        ToastUtils.showLoading(this.login);
        new LoginRequestThread(this, type, userName, password, openId, token, extra, timestamp).start();
    }
}
