/*
 * Lists map points of interest and reuses row views. Each new row gets a PoiItemViewHolder stored
 * as its tag; a recycled row gets its holder back from that tag, and bind then refills it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiItemAdapter extends ArrayAdapter<PoiItem> {
    private Context context;

    public PoiItemAdapter(Context context, List<PoiItem> poiItems) {
        // Resource id 0 is passed because getView builds every row itself and never uses the
        // default inflation.
        super(context, 0, poiItems);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemViewHolder holder;
        if (convertView == null) {
            holder = new PoiItemViewHolder(context);
            convertView = holder.getView();
            convertView.setTag(holder);
        } else {
            holder = (PoiItemViewHolder) convertView.getTag();
        }
        PoiItem item = getItem(position);
        holder.bind(item);
        return convertView;
    }
}
