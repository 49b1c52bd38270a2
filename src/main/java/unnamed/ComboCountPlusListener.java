/*
 * Handles the "+" button for the number of sign-ups on the pay screen. Each click reads the shown
 * count and raises it by one while it stays within the combo's remaining places. It then writes
 * the new count and total price into the pay activity before showing them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.iparty.IpartyPayActivity;

/**
 * 报名名额"+"监听器

 */
public class ComboCountPlusListener implements View.OnClickListener {

    /** 支付Activity */
    final IpartyPayActivity activity;

    /** 套餐数量view */
    private final TextView countView;

    /** 套餐 */
    private final IpartyComboInfo combo;

    /** 支付view */
    private final TextView priceView;

    /**
     * 创建一个ComboCountPlusListener对象实例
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
    public ComboCountPlusListener(IpartyPayActivity activity,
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

        int n = Integer.parseInt(this.countView.getText().toString());

        // 不超过剩余名额
        if (n < combo.getMaxNum() - combo.getAttendNum()) {
            // The cap is maxNum minus attendNum. For example, a max of 10 with 7 attended leaves 3
            // places, so a count of 2 becomes 3 and a count of 3 stays 3.
            n = n + 1;
        }
        IpartyPayActivity.setJoinNumber(activity, n);
        this.countView.setText(IpartyPayActivity.getJoinNumber(activity) + "");
        IpartyPayActivity.setMoney(activity, n * combo.getMoney());
        // The price is the count times one combo's money, formatted to two decimals and prefixed
        // with ￥.
        this.priceView.setText("￥"
                + CommonUtils.formatTwoDecimals(IpartyPayActivity.getMoney(activity)));
    }
}
