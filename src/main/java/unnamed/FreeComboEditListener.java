/*
 * Opens the free-combo editor from the free-combo publish screen. It passes the activity's current
 * free combo in the intent under "free_combo_info" and starts the editor with request code 20,
 * which the activity receives back with the result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.iparty.IpartyPublishComboFreeActivity;
import com.brivirix.iparty.iparty.IpartyPublishComboFreeInfoActivity;

/**
 * 免费套餐监听器

 */
public class FreeComboEditListener implements View.OnClickListener {

    /** 发布免费套餐Activity */
    final IpartyPublishComboFreeActivity activity;

    /**
     * 创建一个FreeComboEditListener对象实例
     *
     * @param activity
     *            发布免费套餐Activity
     */
    public FreeComboEditListener(IpartyPublishComboFreeActivity activity) {
        // Only the activity is kept here. The free combo is read from it at click time, so the
        // combo sent is the one current when the click happens.
        this.activity = activity;
    }

    /**
     * 点击事件处理<br>
     * 
     * <br>
     * 跳转到免费发布套餐
     *
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {

        // 跳转到发布免费套餐Activity
        Intent intent = new Intent(activity,
                IpartyPublishComboFreeInfoActivity.class);

        // 当前免费套餐
        intent.putExtra("free_combo_info", IpartyPublishComboFreeActivity.getCurrentFreeCombo(activity));
        // 启动
        activity.startActivityForResult(intent, 20);
    }

}
