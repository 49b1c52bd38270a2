/*
 * Drives the age wheel on NearbyCustomActivity: confirm writes the chosen text into the age view
 * as HTML, and cancel resets it to the fixed text shown in cancel.
 */
package unnamed;

import com.brivirix.iparty.nearby.NearbyCustomActivity;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class NearbyNumericWheelListener implements WheelPicker.WheelListener {
    final NearbyCustomActivity activity;

    public NearbyNumericWheelListener(NearbyCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String value) {
        CommonUtils.setHtmlText(this.activity.ageValueView, value);
    }

    @Override
    public void cancel() {
        this.activity.ageValueView.setText("不限");
    }

    @Override
    public WheelAdapter onChange(WheelView view, int value, int item) {
        // Builds a new numeric adapter from the selected item's number and 100, ignoring value and
        // item. Selecting "25" passes 25 and 100; non-numeric text throws NumberFormatException.
        return new NumericWheelAdapter(Integer.parseInt(view.getTextItem(view.getCurrentItem())), 100);
    }
}
