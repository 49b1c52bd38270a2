/*
 * Shows SiteShareUserInfo records as list rows. Each row is a SiteShareUserItemView, and one
 * ImageLoader is shared by all rows of the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class SiteShareUserAdapter extends ArrayAdapter {

    private Activity activity;
    private ImageLoader imageLoader;

    public SiteShareUserAdapter(Activity activity, List objects) {
        super(activity, 0, objects);
        this.activity = activity;
        this.imageLoader = new ImageLoader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast directly, so any view passed back must be a
        // SiteShareUserItemView. A null view means a new row is built.
        SiteShareUserItemView itemView = (SiteShareUserItemView) convertView;
        if (itemView == null) {
            itemView = new SiteShareUserItemView(activity, imageLoader);
        }

        SiteShareUserInfo item = (SiteShareUserInfo) getItem(position);
        itemView.setInfo(item);
        return itemView;
    }

}
