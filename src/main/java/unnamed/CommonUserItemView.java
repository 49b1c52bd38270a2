/*
 * Builds a list row with a user's avatar, the name with a sex icon after it, and one detail line;
 * tapping the avatar opens that user's personal page. setInfo stores the user id in the avatar's
 * tag, and the click handler reads it back, so setInfo must run before a tap.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.myview.myimageview.CircularImage;

public class CommonUserItemView extends LinearLayout implements View.OnClickListener {
    private TextView commonFriendsText;
    private ImageLoader imageLoader;
    private TextView nameText;
    private CircularImage head;
    private ContactsInfo contactsInfo;
    private Context context;

    public CommonUserItemView(Context c, ImageLoader loader) {
        super(c);
        this.imageLoader = loader;
        this.context = c;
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
        this.commonFriendsText = (TextView) findViewById(R.id.common_common_friends);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head:
                // The tag is the Integer set in setInfo, turned back into an int through its
                // string form. A tap before setInfo finds no tag, and calling toString on it would
                // throw.
                IntentNavigator.openPersonal(this.context, Integer.parseInt(v.getTag().toString()));
                return;
            default:
                return;
        }
    }

    public void setInfo(CommonUser user) {
        this.imageLoader.display2(user.getUserHeadUrl(), this.head);
        this.head.setTag(Integer.valueOf(user.getUserId()));
        this.nameText.setText(user.getUserName());
        Drawable drawable;
        // Sex 0 and sex 1 each get their own icon; any other value falls through to the third.
        if (user.getUserSex() == 0) {
            drawable = this.context.getResources().getDrawable(2130838174);
        } else if (user.getUserSex() == 1) {
            drawable = this.context.getResources().getDrawable(2130838178);
        } else {
            drawable = this.context.getResources().getDrawable(2130838182);
        }
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.nameText.setCompoundDrawables(null, null, drawable, null);
        // Users that are not contacts fail the cast and show their profile summary instead
        try {
            this.contactsInfo = (ContactsInfo) user;
            // For a contact, the line is the shared-friend count followed by a fixed suffix; for
            // example, a count of 3 gives "3个共同的i好友".
            this.commonFriendsText.setText(this.contactsInfo.getCommonUserNumber() + "个共同的i好友");
        } catch (Exception e) {
            this.commonFriendsText.setText(user.getUserState() + " " + user.getUserAge() + " " + user.userCity);
        }
    }
}
