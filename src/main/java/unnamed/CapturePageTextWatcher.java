/*
 * Styles a captcha entry screen from whether its input holds text. After every edit the watcher
 * reads the final text and, through static accessors on the page, recolours the input and the tip.
 * It also turns the submit area's clickability on or off. The before and on callbacks are empty,
 * so only the text after the change decides the state.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.scanqr.CapturePage;

public class CapturePageTextWatcher implements TextWatcher {
    final CapturePage page;

    public CapturePageTextWatcher(CapturePage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, counts as entered. Clearing the input returns
        // every view to the idle styling in the else branch.
        if (s.toString().length() > 0) {
            CapturePage.getCaptchaInput(page).setTextColor(Color.BLACK);
            CapturePage.getCaptchaInput(page).setBackgroundResource(2130838320);
            CapturePage.getSubmitLayout(page).setClickable(true);
            CapturePage.getTipView(page).setTextColor(CapturePage.getActivity2(page).getResources().getColor(R.color.iparty_global_color_base));
        } else {
            CapturePage.getCaptchaInput(page).setTextColor(CapturePage.getActivity2(page).getResources().getColor(R.color.iparty_global_color_input));
            CapturePage.getCaptchaInput(page).setBackgroundResource(2130838318);
            CapturePage.getSubmitLayout(page).setClickable(false);
            CapturePage.getTipView(page).setTextColor(CapturePage.getActivity2(page).getResources().getColor(R.color.iparty_global_color_gray));
        }
    }
}
