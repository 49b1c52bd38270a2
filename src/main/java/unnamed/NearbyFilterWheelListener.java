/*
 * Drives a two-level wheel picker for the nearby filter screen. Each change of a wheel supplies
 * the next wheel's city names. Confirm writes the picked text into the activity's type value view,
 * and cancel resets that view to a fixed label.
 */
package unnamed;

import com.brivirix.iparty.nearby.NearbyCustomActivity;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class NearbyFilterWheelListener implements WheelPicker.WheelListener {
    final NearbyCustomActivity activity;

    public NearbyFilterWheelListener(NearbyCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public WheelAdapter onChange(WheelView wheelView, int wheel, int selected) {
        // Only the selected position picks the city list; the wheel index and view are ignored.
        return new ArrayWheelAdapter(RegionCodes.getCityNames(selected));
    }

    @Override
    public void confirm(String s) {
        CommonUtils.setHtmlText(activity.typeValueView, s);
    }

    @Override
    public void cancel() {
        activity.typeValueView.setText("不限");
    }
}
