/*
 * Turns a list of CommonUser items into list rows. Every row shares the one ImageLoader that is
 * created together with the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.app.entities.CommonUser;

import java.util.List;

public class CommonUserAdapter extends ArrayAdapter {
    private Activity activity;
    private ImageLoader imageLoader;

    public CommonUserAdapter(Activity activity, List users) {
        super(activity, 0, users);
        this.activity = activity;
        this.imageLoader = new ImageLoader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View userItemView;
        // A recycled view is reused as it is and only refilled by setInfo. The casts assume that
        // every convertView came from this adapter and that every item is a CommonUser.
        if (convertView == null) {
            userItemView = new CommonUserItemView(this.activity, this.imageLoader);
        } else {
            userItemView = convertView;
        }
        ((CommonUserItemView) userItemView).setInfo((CommonUser) getItem(position));
        return userItemView;
    }
}
