/*
 * Adapter that shows each string of a fixed array in its own nearby_custom_list_item row, using
 * the position as both item and id.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TextListAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public TextListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.nearby_custom_list_item, null);
            // The row stores itself as its tag, so the recycled branch gets back the same view.
            // The text is set on every call, so position 2 shows items[2].
            view.setTag(view);
        } else {
            view = (View) view.getTag();
        }
        ((TextView) view.findViewById(R.id.temp_text)).setText(this.items[position]);
        return view;
    }
}
