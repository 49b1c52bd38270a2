/*
 * A list row showing one signed-up user: an avatar, the name with a sex icon, and a line with
 * city, age and state. For order users it also shows the paid amount and a relative time. The
 * constructor inflates the row layout into itself and finds the child views, which setInfo then
 * fills. Tapping the avatar opens that user's personal page, using the user id that setInfo stores
 * in the avatar's tag.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.info.OrderUserInfo;
import com.brivirix.myview.myimageview.CircularImage;

/**
 * 报名用户条目
 * 
 */
public class OrderUserItemView extends LinearLayout implements
        View.OnClickListener {

    // ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    // ///////////////////////////////////////////////////////////////////////////

    /** 头像 */
    private CircularImage avatar;
    /** 昵称 */
    private TextView nameView;
    /** 信息 */
    private TextView infoView;
    /** 订单金额 */
    private TextView priceView;
    /** 时间 */
    private TextView timeView;

    /** 报名用户对象 */
    private OrderUserInfo orderUser;

    /** 图片加载 */
    private ImageLoader imageLoader;

    // ///////////////////////////////////////////////////////////////////////////
    // 方法
    // ///////////////////////////////////////////////////////////////////////////

    // ///////////////////////////////////////////////////
    // 构造方法
    // ///////////////////////////////////////////////////

    /**
     * 创建一个OrderUserItemView实例
     * 
     * @param context
     *            Context
     * @param imageLoader
     *            图片加载器
     * 
     */
    public OrderUserItemView(Context context, ImageLoader imageLoader) {
        super(context);

        // The caller supplies the loader, so many rows can share one instance.
        this.imageLoader = imageLoader;

        // 填充布局
        inflate(context, R.layout.view_orderuser_item, this);

        // 初始化View
        initViews();
    }

    // ///////////////////////////////////////////////////
    // 帮助方法
    // ///////////////////////////////////////////////////

    /**
     * 初始化Views
     */
    private void initViews() {
        // 头像
        this.avatar = (CircularImage) this
                .findViewById(R.id.user_item_avatar_iv);
        // The row itself handles avatar clicks. The click reads the user id from the avatar's tag,
        // so setInfo must run before an avatar click can navigate.
        this.avatar.setOnClickListener(this);

        // 昵称
        this.nameView = (TextView) this.findViewById(R.id.user_item_name_tv);
        // 信息
        this.infoView = (TextView) this.findViewById(R.id.user_item_info_tv);
        // 订单金额
        this.priceView = (TextView) this.findViewById(R.id.order_money_tv);
        // 时间
        this.timeView = (TextView) this.findViewById(R.id.order_time_tv);
    }

    /**
     * 点击事件处理
     * 
     * @param v
     *            被点击的View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The avatar is the only child wired to this listener. Its tag holds the user id that
        // setInfo set, and the id is parsed back from the tag's string form.
        case R.id.user_item_avatar_iv:
            // 头像
            IntentNavigator.openPersonal(this.getContext(), Integer
                    .parseInt(v.getTag().toString()));
            break;
        default:
            break;
        }
    }

    /**
     * 设置视图信息
     * 
     * @param user
     *            报名用户信息
     */
    public void setInfo(CommonUser user) {
        // 头像
        imageLoader.display2(user.getUserHeadUrl(), avatar);
        // The id is stored on the view, so onClick can read it without keeping the user object.
        avatar.setTag(user.getUserId());

        // 昵称
        nameView.setText(user.getUserName());
        // A sex code of 0 picks the male icon, 1 picks the female icon, and any other value picks
        // the third icon.
        Drawable drawableRight;
        // 性别
        if (user.getUserSex() == 0)
            drawableRight = getResources().getDrawable(R.drawable.male);
        else if (user.getUserSex() == 1)
            drawableRight = getResources().getDrawable(R.drawable.female);
        else
            drawableRight = getResources().getDrawable(R.drawable.gay);
        // setCompoundDrawables draws nothing until bounds are set, so the drawable's minimum width
        // and height are used as its size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        nameView.setCompoundDrawables(null, null, drawableRight, null);

        // 信息：城市 年龄 状态
        infoView.setText(user.userCity + " " + user.getUserAge() + " "
                + user.getUserState());

        // 金额和时间
        try {
            // The amount and time apply only to OrderUserInfo. For any other CommonUser the cast
            // throws ClassCastException, the empty catch swallows it, and these two views keep
            // whatever text they had. An amount of 0 is shown as "免"; any other amount is shown
            // after ￥.
            this.orderUser = (OrderUserInfo) user;

            // 订单金额
            if (orderUser.getOrderMoney() == 0)
                priceView.setText("免");
            else
                priceView.setText("￥" + orderUser.getOrderMoney());

            // 设置时间
            timeView.setText(ValueUtils.formatRelativeTime(orderUser
                    .getEventTime()));
        } catch (Exception e) {
        }
    }
}
