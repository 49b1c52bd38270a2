/*
 * Deletes one combo from the publish-combo screen. A click removes the combo's row view from the
 * activity's container and removes the combo object from the activity's combo list. This keeps the
 * screen and the list to be saved in step.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.iparty.IpartyPublishComboActivity;

/**
 * 发布多种套餐

 */

public class ComboRemoveListener implements View.OnClickListener {

    /** Activity */
    final IpartyPublishComboActivity activity;

    /** 套餐view */
    private final View comboView;

    /** 套餐 */
    private final IpartyComboInfo combo;

    /**
     * 创建一个ComboRemoveListener对象实例
     * 
     * @param activity
     *            Activity
     * @param comboView
     *            套餐view
     * @param combo
     *            套餐
     */
    public ComboRemoveListener(IpartyPublishComboActivity activity,
            View comboView, IpartyComboInfo combo) {

        this.activity = activity;
        this.comboView = comboView;
        // List.remove(Object) matches by equals, so the combo held here must equal the entry in
        // the activity's list.
        this.combo = combo;
    }

    /**
     * 移除套餐和删除保存发布套餐
     * 
     * @param view
     *            点击的view
     */
    @Override
    public void onClick(View view) {

        // 移除
        IpartyPublishComboActivity.getComboContainer(activity).removeView(comboView);

        // 删除保存发布套餐
        IpartyPublishComboActivity.getCombos(activity).remove(combo);
    }
}
