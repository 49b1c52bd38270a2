/*
 * Drives the resend button on RegisterTwoActivity during a countdown. Each tick keeps resending
 * disabled and shows the seconds left. Finishing re-enables resending and restores the button's
 * colours and label. The caller chooses the duration and tick interval and starts the timer.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.brivirix.iparty.login.RegisterTwoActivity;

public class RegisterCodeCountdownTimer extends CountDownTimer {
    final RegisterTwoActivity activity;

    public RegisterCodeCountdownTimer(RegisterTwoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        RegisterTwoActivity.setResendEnabled(this.activity, true);
        this.activity.resendButton.setBackgroundColor(Color.parseColor("#1585d6"));
        this.activity.resendButton.setText("重发验证码");
        this.activity.resendButton.setTextColor(Color.WHITE);
    }

    @Override
    public void onTick(long time) {
        RegisterTwoActivity.setResendEnabled(this.activity, false);
        // Integer division truncates, so 59400 ms left shows 59.
        long seconds = time / 1000;
        this.activity.resendButton.setBackgroundColor(Color.parseColor("#d3d2d5"));
        this.activity.resendButton.setText("重发验证码(" + seconds + ")");
        this.activity.resendButton.setTextColor(Color.GRAY);
    }
}
