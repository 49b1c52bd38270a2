/*
 * Builds a list row for a UserInfo2 user: the avatar, the name with gender styling applied by
 * AppManager2, and a detail line of state, age and city. Tapping the avatar opens the user's
 * personal page. It inflates the same layout as CommonUserItemView, so the view ids are the same.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.myview.myimageview.CircularImage;

public class FriendItemView extends LinearLayout implements View.OnClickListener {
    private CircularImage head;
    private TextView nameText;
    private TextView detailText;
    private Context context;
    private ImageLoader imageLoader;
    private UserInfo2 user;

    public FriendItemView(Context c, ImageLoader loader) {
        super(c);
        this.context = c;
        this.imageLoader = loader;
        inflate(c, R.layout.contacts_recommend_item, this);
        setup();
    }

    private void setup() {
        bindViews();
    }

    private void bindViews() {
        this.head = (CircularImage) findViewById(R.id.common_head);
        this.head.setOnClickListener(this);
        this.nameText = (TextView) findViewById(R.id.common_name);
        this.detailText = (TextView) findViewById(R.id.common_common_friends);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head:
                IntentNavigator.openPersonal(this.context, Integer.parseInt(v.getTag().toString()));
                return;
            default:
                return;
        }
    }

    public void setInfo(UserInfo2 user) {
        this.user = user;
        this.imageLoader.display2(user.getUserHeadUrl(), this.head);
        // The Integer id stored here is what onClick parses back, so a tap before setInfo would
        // find no tag.
        this.head.setTag(Integer.valueOf(this.user.getUserId()));
        this.nameText.setText(this.user.getUserName());
        AppManager2.getInstance().applyGender(this.context, this.nameText, user.getUserSex());
        // The parts are joined by single spaces; for example, state S, age 25 and city C give "S
        // 25 C".
        this.detailText.setText(this.user.getUserState() + " " + this.user.getUserAge() + " " + this.user.getUserCity());
    }
}
