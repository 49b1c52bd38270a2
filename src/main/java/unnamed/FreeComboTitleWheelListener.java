/*
 * Handles the single-choice sex picker for a free combo. Confirming writes the chosen text into
 * the activity's sex text view, and cancelling changes nothing.
 */
package unnamed;

import com.brivirix.iparty.iparty.IpartyPublishComboFreeInfoActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

/**
 * 免费套餐滚轮监听器

 */
public class FreeComboTitleWheelListener implements WheelPicker.WheelListener {

    /** 免费Activity */
    final IpartyPublishComboFreeInfoActivity activity;

    /**
     * 创建一个FreeComboTitleWheelListener对象实例
     * 
     * @param activity
     *            Activity
     */
    public FreeComboTitleWheelListener(
            IpartyPublishComboFreeInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm(String choise) {

        // 设置选择结果
        IpartyPublishComboFreeInfoActivity.getSexText(activity).setText(choise);
    }

    @Override
    public WheelAdapter onChange(WheelView view, int oldValue, int newValue) {

        // No adapter is built when a wheel changes. Only the confirmed text is used.
        return null;
    }

}
