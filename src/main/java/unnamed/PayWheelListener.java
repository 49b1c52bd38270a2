/*
 * Handles a single-wheel picker on the pay screen. The confirmed text is written into the
 * activity's time view through CommonUtils.setHtmlText. Cancelling and wheel changes do nothing.
 */
package unnamed;

import com.brivirix.iparty.iparty.IpartyPayActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

/**
 * 支付条目监听器

 */
public class PayWheelListener implements WheelPicker.WheelListener {

    /** 支付Activity */
    final IpartyPayActivity activity;

    /**
     * 创建一个PayWheelListener对象
     *
     * @param activity
     *            支付Activity
     */
    public PayWheelListener(IpartyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {


    }

    @Override
    public void confirm(String confirmText) {
        CommonUtils.setHtmlText(IpartyPayActivity.getTimeView(activity),confirmText);
    }

    /**
     * The two int parameters are named confirmText and confirmNum, but they fill the interface's
     * old-value and new-value slots.
     */
    @Override
    public WheelAdapter onChange(WheelView wheelView, int confirmText, int confirmNum) {

        return null;
    }

}
