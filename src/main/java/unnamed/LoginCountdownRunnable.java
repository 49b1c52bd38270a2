/*
 * Sends the login screen's current icon index to its handler, then reschedules itself to run again
 * every five seconds.
 */
package unnamed;

import com.brivirix.iparty.login.Login;

public class LoginCountdownRunnable implements Runnable {
    final Login login;

    public LoginCountdownRunnable(Login login) {
        this.login = login;
    }

    @Override
    public void run() {
        // The message is sent before the index changes, so 4 is sent and only then wrapped back to
        // 1.
        Login.getHandler(this.login).sendEmptyMessage(Login.getIconIndex(this.login));
        Login.getHandler(this.login).postDelayed(this, 5000);
        // cycles the index through 1..4
        if (Login.getIconIndex(this.login) == 4) {
            Login.setIconIndex(this.login, 1);
        } else {
            Login.setIconIndex(this.login, Login.getIconIndex(this.login) + 1);
        }
    }
}
