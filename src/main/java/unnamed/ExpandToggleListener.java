/*
 * Toggles a description between two and ten lines on the fourth publish step. The arrow view's
 * visibility serves as the toggle state: GONE means collapsed and VISIBLE means expanded.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.iparty.IpartyPublishFourActivity;

/**
 * 扩展监听器

 */
public class ExpandToggleListener implements View.OnClickListener {

    /** 发布活动第四步Activity  */
    final IpartyPublishFourActivity activity;

    /**
     * Its visibility is the only toggle state. It is shown while the description is expanded.
     */
    private final ImageView arrowView;

    private final TextView descView;

    /**
     * 创建一个ExpandToggleListener对象实例
     * 
     * @param activity
     *            Activity
     * @param arrowView
     *            视图
     * @param descView
     *            描述
     */
    public ExpandToggleListener(IpartyPublishFourActivity activity,
            ImageView arrowView, TextView descView) {
        this.activity = activity;
        this.arrowView = arrowView;
        this.descView = descView;
    }

    /**
     * 点击事件处理<br>
     * <br>
     * 显示描述
     * 
     * @param view
     *            被点击的view
     */
    @Override
    public void onClick(View view) {

        // A click while the arrow is GONE expands the description to at most 10 lines. Any other
        // visibility, including INVISIBLE, collapses it to 2 lines.
        if (this.arrowView.getVisibility() == View.GONE) {
            // 显示全部描述
            descView.setMaxLines(10);
            this.arrowView.setVisibility(View.VISIBLE);
        }
        else {
            // 隐藏部分描述
            descView.setMaxLines(2);

            this.arrowView.setVisibility(View.GONE);
        }
    }
}
