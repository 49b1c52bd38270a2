package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.app.widget.SlideView;
import com.brivirix.iparty.imessage.ImessageFragment;

import java.util.List;

/**
 * Turns UpdateInfo items into SlideView rows for the fragment's list. A new row wraps the inflated
 * list item layout in a SlideView and tags it with a SlideViewHolder, and a recycled row reuses
 * that holder. Each item is then given its current SlideView, and the fragment's bindItem fills
 * the holder.
 */
public class SlideListAdapter extends ArrayAdapter {
	final ImessageFragment fragment;

	public SlideListAdapter(ImessageFragment imessageFragment, Context context,
			List items) {
		super(context, 0, items);
		fragment = imessageFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UpdateInfo item = (UpdateInfo) getItem(position);

		SlideView slideView = (SlideView) convertView;
		SlideViewHolder viewHolder;
		if (slideView == null) {
			View itemView = LayoutInflater.from(
					ImessageFragment.getContextOf(fragment)).inflate(
					R.layout.message_list_item, null);
			slideView = new SlideView(ImessageFragment.getContextOf(fragment));
			slideView.setContentView(itemView);
			viewHolder = new SlideViewHolder(slideView);
			slideView.setTag(viewHolder);
		} else {
			viewHolder = (SlideViewHolder) slideView.getTag();
		}

		// Done on every call so the item points at the row now showing it, which changes as rows
		// are recycled.
		item.setSlideView(slideView);

		ImessageFragment.bindItem(fragment, viewHolder, item);

		return slideView;
	}

}
