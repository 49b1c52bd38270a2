/*
 * Caches the child views of one nearby-user row and writes record fields into them. The
 * constructor looks up all views once through bindViews. After that the setters only set text or
 * images, so the adapter can refill a recycled row without searching the layout again.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.myview.myimageview.CircularImage;

public class NearbyItemViewHolder {
    private View rowView;

    private CircularImage avatarView;
    private TextView nameView;
    private ImageView sexIcon;
    private TextView stateView;
    private TextView ageView;
    private TextView cityView;
    private TextView distanceView;
    private TextView registerTimeView;

    public NearbyItemViewHolder(View rowView) {
        super();
        this.rowView = rowView;

        bindViews();
    }

    /**
     * Runs from the constructor; calling it again repeats the same lookups on the same row.
     */
    public void bindViews() {
        avatarView = (CircularImage) rowView.findViewById(R.id.listitem_nearby_avatar);
        nameView = (TextView) rowView.findViewById(R.id.listitem_nearby_name);
        sexIcon = (ImageView) rowView.findViewById(R.id.listitem_nearby_sex);
        stateView = (TextView) rowView.findViewById(R.id.listitem_nearby_state);
        ageView = (TextView) rowView.findViewById(R.id.listitem_nearby_age);
        cityView = (TextView) rowView.findViewById(R.id.listitem_nearby_city);
        distanceView = (TextView) rowView.findViewById(R.id.listitem_nearby_distance);
        registerTimeView = (TextView) rowView.findViewById(R.id.listitem_nearby_time);
    }

    public CircularImage getAvatar() {
        return avatarView;
    }

    /**
     * Of all the setters, only this one tolerates a layout without its view.
     */
    public void setName(String name) {
        if (nameView != null)
            nameView.setText(name);
    }

    /**
     * The age is shown as its decimal string, so 23 becomes "23".
     */
    public void setAge(int age) {
        ageView.setText(String.valueOf(age));
    }

    public void setState(String state) {
        stateView.setText(state);
    }

    public void setCity(String city) {
        cityView.setText(city);
    }

    /**
     * Code 0 shows the male icon and 1 the female icon. Any other value, such as -1 or 2, falls
     * back to the unknown icon.
     */
    public void setSex(int nearbySex) {
        if (nearbySex == 0) {
            sexIcon.setImageResource(R.drawable.iparty_icon_sex_male);
        } else if (nearbySex == 1) {
            sexIcon.setImageResource(R.drawable.iparty_icon_sex_female);
        } else {
            sexIcon.setImageResource(R.drawable.iparty_icon_sex_unknown);
        }
    }

    /**
     * String.valueOf turns a null description into "null", so a missing value shows as "null米". A
     * description of "350" shows as "350米".
     */
    public void setDistance(String description) {
        distanceView.setText(String.valueOf(description) + "米");
    }

    public void setRegisterTime(String registerTime) {
        registerTimeView.setText(registerTime);
    }
}
