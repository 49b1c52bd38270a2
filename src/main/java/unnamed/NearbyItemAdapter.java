/*
 * Turns a raw list of nearby-user records into list rows. A row view is inflated only when no
 * recycled one is given, and it is paired with a view holder kept in its tag. Each row is refilled
 * from the NearbyItemInfo at its position. The avatar loads through one ImageLoader that all rows
 * of this adapter share.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.NearbyItemInfo;

import java.util.List;

@SuppressWarnings("rawtypes")
public class NearbyItemAdapter extends ArrayAdapter {

    private Context context;
    private ImageLoader imageLoader;

    public NearbyItemAdapter(Context context, List list) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout.
        super(context, 0, list);
        this.context = context;
        initImageLoader();
    }

    private void initImageLoader() {
        imageLoader = new ImageLoader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyItemViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so lookups by id happen only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.iparty_uikit_listitem_nearby, null);
            viewHolder = new NearbyItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NearbyItemViewHolder) convertView.getTag();
        }

        // The cast requires every element of the list to be a NearbyItemInfo.
        NearbyItemInfo item = (NearbyItemInfo) getItem(position);
        viewHolder.setName(item.getUserName());
        viewHolder.setAge(item.getUserAge());
        viewHolder.setState(item.getUserState());
        viewHolder.setCity(item.getUserCity());
        viewHolder.setSex(item.getUserSex());
        // The record's description field is what appears as the distance; the holder appends the
        // unit.
        viewHolder.setDistance(item.getDescription());
        viewHolder.setRegisterTime(item.getRegisterTime());
        imageLoader.display2(item.getUserHeadUrl(), viewHolder.getAvatar());

        return convertView;
    }
}
