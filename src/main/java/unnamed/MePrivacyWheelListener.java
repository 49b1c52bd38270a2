/*
 * Applies a privacy choice from a wheel picker to MePrivacyActivity's privacy label; cancel and
 * onChange do nothing.
 */
package unnamed;

import com.brivirix.iparty.me.MePrivacyActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class MePrivacyWheelListener implements WheelPicker.WheelListener {
    final MePrivacyActivity activity;

    public MePrivacyWheelListener(MePrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String value) {
        // The three tested values are copied to the label unchanged. Any other non-null value
        // shows the fourth option's text, and a null value throws NullPointerException at this
        // equals call.
        if (value.equals("所有人")) {
            MePrivacyActivity.getPrivacyLabel(this.activity).setText("所有人");
        } else if (value.equals("我关注的人")) {
            MePrivacyActivity.getPrivacyLabel(this.activity).setText("我关注的人");
        } else if (value.equals("我的粉丝")) {
            MePrivacyActivity.getPrivacyLabel(this.activity).setText("我的粉丝");
        } else {
            MePrivacyActivity.getPrivacyLabel(this.activity).setText("我的i好友");
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public WheelAdapter onChange(WheelView view, int value, int item) {
        // Returns no follow-up adapter, unlike NearbyNumericWheelListener.
        return null;
    }
}
