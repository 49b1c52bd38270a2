/*
 * Selects a combo row on the pay screen. A click shows and stores one combo's price, resets the
 * sign-up count to one, and records the clicked row's position, taken from the view's tag, in the
 * pay activity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.iparty.IpartyPayActivity;

/**
 * 报名套餐条目点击监听器

 */
public class ComboPriceClickListener implements View.OnClickListener {

    /** 支付Activity */
    final IpartyPayActivity activity;

    /** 支付价格view */
    private final TextView priceView;

    /** 套餐 */
    private final IpartyComboInfo combo;

    /** 套餐数量view */
    private final TextView countView;

    /**
     * 创建一个ComboPriceClickListener对象实例
     *
     * @param activity
     *            支付activity
     * @param priceView
     *            支付价格view
     * @param combo
     *            套餐
     * @param countView
     *            套餐数量view
     */
    public ComboPriceClickListener(IpartyPayActivity activity,
                                   TextView priceView, IpartyComboInfo combo, TextView countView) {
        // This constructor takes the price and count parameters in a different order from the
        // constructors of the plus and minus listeners.
        this.activity = activity;
        this.priceView = priceView;
        this.combo = combo;
        this.countView = countView;
    }

    /**
     * 点击事件
     *
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {

        // 更新金额
        this.priceView.setText("￥"
                + CommonUtils.formatTwoDecimals(combo.getMoney()));
        // 全局报名人数
        IpartyPayActivity.setJoinNumber(activity, 1);
        // Switching combos restarts the count at one, so the money stored afterwards is exactly
        // one combo's price.
        this.countView.setText(IpartyPayActivity.getJoinNumber(activity) + "");

        // 全局 选中项positon
        IpartyPayActivity.selectComboFor(activity, Integer.parseInt(view.getTag().toString()));
        // 全局报名人价格
        IpartyPayActivity.setMoney(activity, combo.getMoney());
    }
}
