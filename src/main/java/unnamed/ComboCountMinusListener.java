/*
 * Handles the "-" button for the number of sign-ups on the pay screen. Each click reads the shown
 * count and lowers it by one, but not below one. It then stores the count and the total price in
 * the pay activity and redraws both text views from the stored values.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.iparty.IpartyPayActivity;

/**
 * 报名名额"-"监听器

 */
public class ComboCountMinusListener implements View.OnClickListener {

    /** 支付活动 */
    final IpartyPayActivity activity;

    /** 套餐数量view */
    private final TextView countView;

    /** 套餐 */
    private final IpartyComboInfo combo;

    /** 支付view */
    private final TextView priceView;

    /**
     * 创建一个ComboCountMinusListener对象实例
     *
     * @param activity
     *            支付Activity
     * @param countView
     *            套餐数量view
     * @param combo
     *            套餐
     * @param priceView
     *            支付价格view
     */
    public ComboCountMinusListener(IpartyPayActivity activity,
                                   TextView countView, IpartyComboInfo combo, TextView priceView) {
        this.activity = activity;
        this.countView = countView;
        this.combo = combo;
        this.priceView = priceView;
    }

    /**
     * 点击事件处理
     *
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {

        // The count view's text is the only source of the current number. Text that is not a
        // number makes parseInt throw NumberFormatException.
        int n = Integer.parseInt(this.countView.getText().toString());

        // 更新套餐数量
        if (n > 1) {
            // The floor is one. A count of 1 stays 1, so the price stays at one combo's money.
            n = n - 1;
        }
        // 全局---报名人数
        IpartyPayActivity.setJoinNumber(activity, n);
        this.countView.setText(IpartyPayActivity.getJoinNumber(activity) + "");
        // 全局---价格
        IpartyPayActivity.setMoney(activity, n * combo.getMoney());
        this.priceView.setText("￥"
                + CommonUtils.formatTwoDecimals(IpartyPayActivity.getMoney(activity)));
    }
}
