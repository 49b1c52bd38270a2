/*
 * Writes the value confirmed on a wheel picker into Register4's age view as HTML. Cancel leaves
 * the view unchanged, and onChange supplies no adapter.
 */
package unnamed;

import com.brivirix.iparty.login.Register4;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class Register4WheelListener implements WheelPicker.WheelListener {
    final Register4 registerActivity;

    public Register4WheelListener(Register4 registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void confirm(String value) {
        CommonUtils.setHtmlText(Register4.getAgeView(this.registerActivity), value);
    }

    @Override
    public void cancel() {
    }

    @Override
    public WheelAdapter onChange(WheelView view, int value, int item) {
        return null;
    }
}
