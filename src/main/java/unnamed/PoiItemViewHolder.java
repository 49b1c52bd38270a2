/*
 * Inflates one point-of-interest row and fills in its title, address, distance, rating, category
 * label and five-star bar. xUtils injects the views from their annotations, and bindViews then
 * looks them up again by id. initViews then puts the five stars in order into starList for
 * setStars. bind maps a PoiItem onto the setters: it sets rating and stars to 0 and hides the
 * photo.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brivirix.iparty.R;

import java.util.ArrayList;
import java.util.List;

public class PoiItemViewHolder {
    private View rootView;

    @ViewInject(R.id.ivd_poi_photo)
    private ImageView photoView;
    @ViewInject(R.id.tvd_poi_title)
    private TextView titleView;
    @ViewInject(R.id.ivd_poi_star1)
    private ImageView star1;
    @ViewInject(R.id.ivd_poi_star2)
    private ImageView star2;
    @ViewInject(R.id.ivd_poi_star3)
    private ImageView star3;
    @ViewInject(R.id.ivd_poi_star4)
    private ImageView star4;
    @ViewInject(R.id.ivd_poi_star5)
    private ImageView star5;
    @ViewInject(R.id.tvd_poi_address)
    private TextView addressView;
    @ViewInject(R.id.tvd_poi_category)
    private TextView categoryView;
    @ViewInject(R.id.tvd_poi_rating)
    private TextView ratingView;
    @ViewInject(R.id.tvd_poi_distance)
    private TextView distanceView;

    /**
     * Holds star1 to star5 in order. setStars indexes entries 0 to 4, so the list must have five
     * entries before setStars runs.
     */
    private List starList = new ArrayList<>();

    public PoiItemViewHolder(Context context) {
        // The row is inflated with a null parent, so the layout attributes of the row's root
        // element are not applied against a parent.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.wd_poi_item, null);
        ViewUtils.inject(this, rootView);
        // initViews must run after inflation, because bindViews looks up its views in rootView.
        initViews();
    }

    private void bindViews() {
        photoView = (ImageView) rootView.findViewById(R.id.ivd_poi_photo);
        titleView = (TextView) rootView.findViewById(R.id.tvd_poi_title);
        star1 = (ImageView) rootView.findViewById(R.id.ivd_poi_star1);
        star2 = (ImageView) rootView.findViewById(R.id.ivd_poi_star2);
        star3 = (ImageView) rootView.findViewById(R.id.ivd_poi_star3);
        star4 = (ImageView) rootView.findViewById(R.id.ivd_poi_star4);
        star5 = (ImageView) rootView.findViewById(R.id.ivd_poi_star5);
        addressView = (TextView) rootView.findViewById(R.id.tvd_poi_address);
        categoryView = (TextView) rootView.findViewById(R.id.tvd_poi_category);
        ratingView = (TextView) rootView.findViewById(R.id.tvd_poi_rating);
        distanceView = (TextView) rootView.findViewById(R.id.tvd_poi_distance);
    }

    public void initViews() {
        bindViews();
        starList.add(star1);
        starList.add(star2);
        starList.add(star3);
        starList.add(star4);
        starList.add(star5);
    }

    public void setDistance(double distance) {
        // The distance is shown as raw double text with no unit or rounding, so 350 appears as
        // 350.0.
        distanceView.setText(distance + "");
    }

    public void setCategory(int category) {
        // Values 1 to 15 select a fixed Chinese label. Any other value, including the 0 passed by
        // bind, leaves the text as it was.
        switch (category) {
            case 1:
                categoryView.setText("夜店");
                break;
            case 2:
                categoryView.setText("清吧");
                break;
            case 3:
                categoryView.setText("KTV");
                break;
            case 4:
                categoryView.setText("会所");
                break;
            case 5:
                categoryView.setText("酒店");
                break;
            case 6:
                categoryView.setText("餐厅");
                break;
            case 7:
                categoryView.setText("咖啡");
                break;
            case 8:
                categoryView.setText("休闲");
                break;
            case 9:
                categoryView.setText("购物");
                break;
            case 10:
                categoryView.setText("运动");
                break;
            case 11:
                categoryView.setText("户外");
                break;
            case 12:
                categoryView.setText("场馆");
                break;
            case 13:
                categoryView.setText("艺术");
                break;
            case 14:
                categoryView.setText("景点");
                break;
            case 15:
                categoryView.setText("住宅");
                break;
        }

    }

    public void bind(PoiItem p) {
        setTitle(p.getTitle());
        setStars(0);
        setAddress(p.getSnippet());
        setCategory(0);
        setDistance(p.getDistance());
        setRating(0);
        // Logs the point's website at info level.
        LogUtils.i("网址：" + p.getWebsite());
        photoView.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View getView() {
        return rootView;
    }

    public void setRating(int rating) {
        ratingView.setText(rating + "");
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public void setStars(int star) {
        // Stars below the count get the filled drawable and the rest get the empty one.
        // setStars(3) fills stars 1 to 3 and empties 4 and 5. A count above 5 fills all five, and
        // 0 or less fills none.
        for (int i = 0; i < 5; i++) {
            if (i < star) {
                ((ImageView) starList.get(i)).setImageResource(R.drawable.star_1nk);
            } else {
                ((ImageView) starList.get(i)).setImageResource(R.drawable.star_0nk);
            }
        }
    }
}
