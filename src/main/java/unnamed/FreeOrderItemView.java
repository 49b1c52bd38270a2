/*
 * Row view for a free order that shows the user's avatar, the name with a sex icon, and a one-line
 * summary. Tapping the avatar opens that user's personal page, using the user id that setInfo
 * stores as the avatar's tag. Tapping elsewhere on the row goes to FreeOrderOpenListener, which
 * reads the package-visible info field.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.info.FreeOrderInfo;
import com.brivirix.myview.myimageview.CircularImage;

/**
 * 自由Order的每一条View
 */
public class FreeOrderItemView extends LinearLayout implements View.OnClickListener {
    // 图片加载器
    private ImageLoader imageLoader;
    public FreeOrderItemView(Context context,ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        inflate(context, R.layout.item_free_order, this);
        initViews();
    }

    // 头像，姓名，简介
    private CircularImage avatar;
    private TextView nameText;
    private TextView infoText;

    private void initViews(){
        avatar = (CircularImage)findViewById(R.id.avatarImage);
        // The avatar has its own listener, so its taps open the profile rather than the order.
        avatar.setOnClickListener(this);
        nameText = (TextView)findViewById(R.id.nameText);
        infoText = (TextView)findViewById(R.id.infoText);
        setOnClickListener(new FreeOrderOpenListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 打开个人主页
            case R.id.avatarImage:
                // Reads back the user id that setInfo stored as the tag, by way of its text form.
                IntentNavigator.openPersonal(getContext(), Integer.parseInt(v.getTag().toString()));
                break;
        }
    }

    // 需要展示的Order信息
    FreeOrderInfo info;

    public void setInfo(FreeOrderInfo info) {
        this.info = info;
        // 加载头像，设置用户ID
        imageLoader.display2(info.getUserHeadUrl(),avatar);
        avatar.setTag(info.getUserId());
        // 展示用户名字
        nameText.setText(info.getUserName());
        // 显示性别
        Drawable drawable;
        // Sex 0 shows the male icon, 1 the female icon, and any other value the neutral one.
        // Bounds are set because setCompoundDrawables draws nothing without them.
        if(info.getUserSex() == 0){
            drawable = getResources().getDrawable(R.drawable.male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        } else if(info.getUserSex() == 1){
            drawable = getResources().getDrawable(R.drawable.female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        } else{
            drawable = getResources().getDrawable(R.drawable.none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        nameText.setCompoundDrawables(null,null,drawable,null);
        // 显示简介
        String appendMsg = info.getUserState()+" "+info.getUserAge()+" "+info.getUserCity();
        infoText.setText(appendMsg);
    }
}
