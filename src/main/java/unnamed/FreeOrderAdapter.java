/*
 * Array adapter that renders each FreeOrderInfo in a FreeOrderItemView, with one ImageLoader
 * shared by all rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.FreeOrderInfo;

public class FreeOrderAdapter extends ArrayAdapter {
	// listview 上下文
	private Context context;
	private ImageLoader imageLoader;

	public FreeOrderAdapter(Context context, FreeOrderInfo[] orders) {
		super(context, 0, orders);
		this.context = context;
		this.imageLoader = new ImageLoader();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused by a direct cast, since this adapter only creates
		// FreeOrderItemView rows. setInfo then overwrites its content.
		FreeOrderItemView itemView = (FreeOrderItemView) convertView;
		if (itemView == null) {
			itemView = new FreeOrderItemView(context, imageLoader);
		}
		FreeOrderInfo info = (FreeOrderInfo) getItem(position);
		itemView.setInfo(info);
		return itemView;
	}
}
