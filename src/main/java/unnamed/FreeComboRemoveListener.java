package unnamed;

import android.view.View;

import com.brivirix.iparty.iparty.IpartyPublishComboFreeActivity;

/**
 * 发布免费
 * 
 */
public class FreeComboRemoveListener implements View.OnClickListener {

    /** 发布免费套餐Activity */
    final IpartyPublishComboFreeActivity activity;

    /** 免费套餐view */
    private final View comboView;

    /**
     * 创建一个FreeComboRemoveListener对象实例
     * 
     * @param activity
     *            Activity
     * @param comboView
     *            套餐view
     */
    public FreeComboRemoveListener(IpartyPublishComboFreeActivity activity,
            View comboView) {

        // comboView is the filled free-combo view that a click removes.
        this.activity = activity;
        this.comboView = comboView;
    }

    /**
     * 点击事件处理<br>
     * <br>
     * 删除免费套餐
     * 
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {

        // 置空
        IpartyPublishComboFreeActivity.setFreeCombo(activity, null);

        // 视图更新
        IpartyPublishComboFreeActivity.getContainer(activity).removeView(comboView);
        // The free combo is cleared before the views are swapped. The activity's own combo view is
        // put back in place of the removed one; when the layout had none (null), nothing is put
        // back.
        if (IpartyPublishComboFreeActivity.getComboView(activity) != null)
            IpartyPublishComboFreeActivity.getContainer(activity).addView(IpartyPublishComboFreeActivity.getComboView(activity));
    }
}
