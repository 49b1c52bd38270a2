/*
 * Lists order users by reusing OrderUserItemView rows. Each getView call either reuses the given
 * row or builds a new one, then fills it from the OrderUserInfo at that position. One ImageLoader
 * is created per adapter and shared by every row the adapter builds.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.OrderUserInfo;

import java.util.List;

/**
 * 报名用户列表适配器

 */
public class OrderUserAdapter extends ArrayAdapter {

    /** Activity */
    private Activity activity;

    /** 图片加载 */
    private ImageLoader imageLoader;

    /**
     * 创建一个OrderUserAdapter对象实例
     *
     * @param activity
     *            Activity
     * @param objects
     *            报名用户列表
     */
    public OrderUserAdapter(Activity activity, List objects) {
        // Resource id 0 is passed because getView supplies its own rows and never inflates from a
        // layout id.
        super(activity, 0, objects);

        this.activity = activity;
        this.imageLoader = new ImageLoader();
    }

    /**
     * 获取指定position处的view<br>
     * 如果convertView是报名用户条目，则直接更新；否则，新建条目，并更新
     *
     * @param position
     *            位置
     * @param convertView
     *            报名用户条目
     * @param parent
     *            父容器
     * @return convertView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 条目
        OrderUserItemView itemView = (OrderUserItemView) convertView;

        if (itemView == null) {
            // 新建条目
            itemView = new OrderUserItemView(activity, imageLoader);
        }

        // 更新条目
        OrderUserInfo info = (OrderUserInfo) getItem(position);
        itemView.setInfo(info);

        // The same row object is returned whether it was reused or newly built.
        return itemView;
    }
}
