/*
 * Handles a two-wheel age picker for a free combo. Moving a wheel rebuilds the next wheel's range
 * from the moved wheel's value. Confirming writes both ends of the range into the activity's min
 * and max age text views.
 */
package unnamed;

import com.brivirix.iparty.iparty.IpartyPublishComboFreeInfoActivity;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

/**
 * 免费套餐年龄滚轮监听器

 */
public class FreeComboTimeWheelListener implements WheelPicker.WheelListener {

    /** 免费Activity */
    final IpartyPublishComboFreeInfoActivity activity;

    /**
     * 创建一个FreeComboTimeWheelListener对象实例
     * 
     * @param activity
     *            免费Activity
     */
    public FreeComboTimeWheelListener(
            IpartyPublishComboFreeInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm(String time) {

        // The confirmed text is expected in the form "min-max", so "18-30" gives a minimum of 18
        // and a maximum of 30. Text without a dash splits into a single element and is ignored.
        String[] array = time.split("-");

        if (array != null && array.length >= 2) {
            // 设置最小年龄
            IpartyPublishComboFreeInfoActivity.getMinAgeText(activity).setText(array[0]);

            // 最大年龄
            IpartyPublishComboFreeInfoActivity.getMaxAgeText(activity).setText(array[1]);
        }
    }

    /**
     * The new adapter starts at the changed wheel's current item, parsed as an int, and has 100 as
     * its upper value.
     */
    @Override
    public WheelAdapter onChange(WheelView view, int oldValue, int newValue) {

        // 第二个滚轮从第一个滚轮当前值开始
        return new NumericWheelAdapter(Integer.parseInt(view.getTextItem(view
                .getCurrentItem())), 100);
    }

}
