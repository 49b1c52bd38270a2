/*
 * Wheel picker listener for the refund screen. Confirming a choice writes the picked name into the
 * activity's reason view, which it gets through a static accessor.
 */
package unnamed;

import com.brivirix.iparty.assistant.OrderRefundActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class OrderRefundWheelListener implements WheelPicker.WheelListener {
	final OrderRefundActivity activity;

	public OrderRefundWheelListener(OrderRefundActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancel leaves the reason text unchanged.
	 */
	@Override
	public void cancel() {
	}

	@Override
	public void confirm(String name) {
		OrderRefundActivity.getReasonView(activity).setText(name);
	}

	@Override
	public WheelAdapter onChange(WheelView view, int index, int value) {
		return null;
	}

}
