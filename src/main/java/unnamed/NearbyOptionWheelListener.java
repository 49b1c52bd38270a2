/*
 * Drives the distance wheel on NearbyCustomActivity: confirm writes the chosen text into the
 * distance view as HTML, and cancel resets it to the fixed text shown in cancel. onChange returns
 * null instead of a follow-up adapter.
 */
package unnamed;

import com.brivirix.iparty.nearby.NearbyCustomActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class NearbyOptionWheelListener implements WheelPicker.WheelListener {
    final NearbyCustomActivity activity;

    public NearbyOptionWheelListener(NearbyCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String value) {
        CommonUtils.setHtmlText(this.activity.distanceValueView, value);
    }

    @Override
    public void cancel() {
        this.activity.distanceValueView.setText("不限");
    }

    @Override
    public WheelAdapter onChange(WheelView view, int value, int item) {
        return null;
    }
}
