/*
 * Handles a choice from the login screen's bottom menu. It closes the menu, maps the chosen option
 * to a register type and opens RegisterOneActivity with that type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.login.Login;
import com.brivirix.iparty.login.RegisterOneActivity;

public class RegisterDefaultClickListener implements View.OnClickListener {
    final Login login;

    public RegisterDefaultClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        Login.getBottomMenu(this.login).dismiss();
        // The tag is matched against the first two register options, giving types 0 and 1. A tag
        // matching neither keeps the value Login already held, and that value is still sent; a
        // null tag throws NullPointerException.
        if (view.getTag().equals(Login.getRegisterOptions(this.login)[0])) {
            Login.setAnimFrame(this.login, 0);
        } else if (view.getTag().equals(Login.getRegisterOptions(this.login)[1])) {
            Login.setAnimFrame(this.login, 1);
        }
        Intent startIntent = new Intent(this.login, RegisterOneActivity.class);
        startIntent.putExtra("registerType", Login.getAnimFrame(this.login));
        this.login.startActivity(startIntent);
    }
}
