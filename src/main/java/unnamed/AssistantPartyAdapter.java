/*
 * Array adapter that shows each AssistantPartyInfo as an AssistantPartyItemView, recycling row
 * views and sharing one ImageLoader among them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.AssistantPartyInfo;

/**
 * my party 列表Adapter
 */
public class AssistantPartyAdapter extends ArrayAdapter {
	// listview 上下文
	private Context context;
	/**
	 * One loader per adapter, handed to every row view this adapter creates.
	 */
	private ImageLoader imageLoader;

	public AssistantPartyAdapter(Context context, AssistantPartyInfo[] partys) {
		super(context, 0, partys);
		this.context = context;
		imageLoader = new ImageLoader();
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		AssistantPartyItemView itemView;
		// A new row stores itself as its own tag, so a recycled convertView can be cast straight
		// back to the row view.
		if (convertView == null) {
			itemView = new AssistantPartyItemView(this.context, imageLoader);
			convertView = itemView;
			convertView.setTag(itemView);
		} else {
			itemView = (AssistantPartyItemView) convertView.getTag();
		}
		itemView.setInfo((AssistantPartyInfo) getItem(postion));
		return convertView;
	}
}
