/*
 * Builds a contact list row with an optional section key header, a choose marker, an avatar and a
 * name. The adapter gives it a choose mode, and setInfo binds a ContactsInfo and shows its saved
 * choose state. toggleChoose flips that state on both the marker and the bound ContactsInfo, so
 * selections are kept in the info objects themselves. Tapping the avatar opens the personal page
 * of the user id stored in its tag.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.myview.myimageview.CircularImage;

public class ContactItemView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    /**
     * A value of 1 shows the choose marker; any other value hides it with GONE, so it takes no
     * space.
     */
    private int chooseMode;
    private ImageView chooseImage;
    private CircularImage head;
    private TextView name;
    private LinearLayout keyLayout;
    private ImageLoader imageLoader;
    private ContactsInfo info;
    private TextView keyText;

    public ContactItemView(Activity a, int type, ImageLoader loader) {
        super(a);
        this.activity = a;
        this.chooseMode = type;
        this.imageLoader = loader;
        inflate(a, R.layout.contacts_item, this);
        setupView();
    }

    private void bindViews() {
        this.keyLayout = (LinearLayout) findViewById(R.id.contacts_key);
        this.keyText = (TextView) findViewById(R.id.contacts_key_text);
        this.chooseImage = (ImageView) findViewById(R.id.contacts_choose);
        this.head = (CircularImage) findViewById(R.id.common_head);
        this.head.setOnClickListener(this);
        this.name = (TextView) findViewById(R.id.common_name);
    }

    /**
     * A flag of 0 shows the unchosen image and any other flag shows the chosen one, the same
     * images toggleChoose uses.
     */
    private void setChoose(int flag) {
        if (flag == 0) {
            this.chooseImage.setImageResource(2130837640);
        } else {
            this.chooseImage.setImageResource(2130837641);
        }
    }

    /**
     * setInfo must run first, because this method reads and writes info. A value of 1 becomes 0,
     * and any other value becomes 1.
     */
    public void toggleChoose() {
        if (this.info.getIsChoose() == 1) {
            this.chooseImage.setImageResource(2130837640);
            this.info.setIsChoose(0);
            return;
        }
        this.chooseImage.setImageResource(2130837641);
        this.info.setIsChoose(1);
    }

    public void setupView() {
        bindViews();
        if (this.chooseMode == 1) {
            this.chooseImage.setVisibility(View.VISIBLE);
        } else {
            this.chooseImage.setVisibility(View.GONE);
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public ImageView getChoose() {
        return this.chooseImage;
    }

    public CircularImage getHead() {
        return this.head;
    }

    public ContactsInfo getInfo() {
        return this.info;
    }

    public TextView getKey() {
        return this.keyText;
    }

    public LinearLayout getKeyLayout() {
        return this.keyLayout;
    }

    public TextView getName() {
        return this.name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head:
                // Parses back the Integer user id that setHead stored in the avatar's tag.
                IntentNavigator.openPersonal(this.activity, Integer.parseInt(v.getTag().toString()));
                return;
            default:
                return;
        }
    }

    public void setActivity(Activity a) {
        this.activity = a;
    }

    public void setChoose(ImageView v) {
        this.chooseImage = v;
    }

    public void setHead(String url) {
        // The tag comes from the bound info, so info must already be set when this runs.
        this.head.setTag(Integer.valueOf(this.info.getUserId()));
        this.imageLoader.display2(url, this.head);
    }

    public void setInfo(ContactsInfo info2) {
        // info is assigned first because setHead reads the user id from it.
        this.info = info2;
        setHead(info2.getUserHeadUrl());
        setName(info2.getUserName());
        setChoose(info2.getIsChoose());
    }

    public void setKey(String key) {
        this.keyText.setText(key);
    }

    public void setName(String n) {
        this.name.setText(n);
    }
}
