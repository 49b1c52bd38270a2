/*
 * Switches the capture screen's captcha input, submit button and hint label between an active look
 * and an idle look after every edit, based only on whether the input is empty.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.discover.DiscoverCaptureActivity;

public class DiscoverCaptureTextWatcher implements TextWatcher {
    final DiscoverCaptureActivity activity;

    public DiscoverCaptureTextWatcher(DiscoverCaptureActivity c) {
        this.activity = c;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One character is enough to make submit clickable. Colors are read through the host
        // activity's resources.
        if (s.toString().length() > 0) {
            DiscoverCaptureActivity.getCaptchaInput(this.activity).setTextColor(Color.BLACK);
            DiscoverCaptureActivity.getCaptchaInput(this.activity).setBackgroundResource(2130838320);
            DiscoverCaptureActivity.getSubmitButton(this.activity).setClickable(true);
            DiscoverCaptureActivity.getHintLabel(this.activity).setTextColor(DiscoverCaptureActivity.getHostActivity(this.activity).getResources().getColor(R.color.blue_text));
        } else {
            // Clearing the field restores the gray idle look and makes submit unclickable again,
            // so the controls always match the current text.
            DiscoverCaptureActivity.getCaptchaInput(this.activity).setTextColor(DiscoverCaptureActivity.getHostActivity(this.activity).getResources().getColor(R.color.lightgray));
            DiscoverCaptureActivity.getCaptchaInput(this.activity).setBackgroundResource(2130838318);
            DiscoverCaptureActivity.getSubmitButton(this.activity).setClickable(false);
            DiscoverCaptureActivity.getHintLabel(this.activity).setTextColor(DiscoverCaptureActivity.getHostActivity(this.activity).getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
