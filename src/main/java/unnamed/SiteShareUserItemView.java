/*
 * A self-inflating list row for one share user. The constructor inflates the layout into this
 * LinearLayout and binds the avatar, name and description views. setInfo fills them from a
 * SiteShareUserInfo and loads the avatar through the ImageLoader passed in.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.myview.myimageview.CircularImage;

public class SiteShareUserItemView extends LinearLayout implements View.OnClickListener {
    private CircularImage avatarView;
    private TextView nameView;
    private TextView descriptionView;
    private SiteShareUserInfo user;
    private ImageLoader imageLoader;

    public SiteShareUserItemView(Context context, ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        inflate(context, R.layout.site_share_discoveries_item, this);
        init();
    }

    private void init() {
        bindViews();
    }

    private void bindViews() {
        avatarView = (CircularImage) findViewById(R.id.site_share_discoveries_item_avatar);
        avatarView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.site_share_discoveries_item_name);
        descriptionView = (TextView) findViewById(R.id.site_share_discoveries_item_description);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

    public void setInfo(SiteShareUserInfo user) {
        this.user = user;
        imageLoader.display2(this.user.avatarUrl, avatarView);
        nameView.setText(this.user.name);
        // Compound drawables on the name are cleared, so a recycled row shows only the name text.
        nameView.setCompoundDrawables(null, null, null, null);

        // Concatenating with "" turns a null description into the text "null".
        descriptionView.setText(this.user.description + "");

    }
}
