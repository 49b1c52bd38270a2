/*
 * Opens the combo editor for one existing combo from the publish-combo screen. The click passes
 * the combo in the intent under "combo_info". It also records the combo on the activity as the one
 * being edited, so the edited result can be tied back to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.iparty.IpartyPublishComboActivity;
import com.brivirix.iparty.iparty.IpartyPublishComboInfoActivity;

/**
 * 报名套餐监听器
 * 
 */
public class ComboEditListener implements View.OnClickListener {

    /** Activity */
    final IpartyPublishComboActivity activity;

    /** 套餐 */
    private final IpartyComboInfo combo;

    /**
     * 创建一个ComboEditListener对象实例
     * 
     * @param activity
     *            Activity
     * @param combo
     *            套餐
     */
    public ComboEditListener(IpartyPublishComboActivity activity,
            IpartyComboInfo combo) {
        this.activity = activity;
        this.combo = combo;
    }

    /**
     * 点击事件处理<br>
     * 
     * <br>
     * 发布套餐
     * 
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {
        // 跳转到发布/修改套餐
        Intent intent = new Intent(activity, IpartyPublishComboInfoActivity.class);
        intent.putExtra("combo_info", combo);
        IpartyPublishComboActivity.setEditedCombo(activity, combo);
        // Request code 10 is returned to the publishing activity with the result of this edit.
        activity.startActivityForResult(intent, 10);
    }
}
