/*
 * Feeds a list of ChatMessage objects into a list view with two row layouts. Rows whose sender id
 * equals the user id loaded from AppContext use the own-side layout (view type 0), and all others
 * use the other-side layout (type 1). getView inflates a row only when no recycled view is passed
 * in, and keeps its text views in a ChatViewHolder tag. It then fills the content and shows either
 * the extra count or the time.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.AppContext;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public ChatMessageAdapter(Context context, List items) {
		this.items = items;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Must compute the same type as getView, because the list recycles rows only among rows of
	 * equal type; a mismatch would hand an own-side row to another sender's message.
	 */
	public int getItemViewType(int arg0) {
		ChatMessage msg = (ChatMessage) items.get(arg0);
		int type = msg.getSenderId() == AppContext.getInstance().loadUserId() ? 0 : 1;
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		View view;
		ChatViewHolder viewHolder;
		ChatMessage msg = (ChatMessage) items.get(arg0);
		int type = msg.getSenderId() == AppContext.getInstance().loadUserId() ? 0 : 1;
		if (convertView == null) {

			if (type == 0) {
				view = inflater.inflate(R.layout.message_chat_item_me, null);
			} else {
				view = inflater.inflate(R.layout.message_chat_item_other, null);
			}

			viewHolder = new ChatViewHolder();
			viewHolder.contentView = (TextView) view.findViewById(R.id.chat_item_contentView);
			viewHolder.timeView = (TextView) view.findViewById(R.id.chat_item_time);
			viewHolder.countView = (TextView) view.findViewById(R.id.voice);

			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ChatViewHolder) view.getTag();
		}

		viewHolder.contentView.setText(msg.getContent());

		// Looked up on every call rather than kept in the holder, so it costs a view search per
		// bind.
		LinearLayout countLayout = (LinearLayout) view.findViewById(R.id.message_unReadCount_Layout);
		if (msg.getType() == 1) {
			countLayout.setVisibility(View.VISIBLE);
			viewHolder.countView.setText(msg.getExtra() + "");
			// The time is blanked for type 1 because a recycled row may still show an earlier
			// row's time.
			viewHolder.timeView.setText("");

		} else {
			countLayout.setVisibility(View.GONE);
			viewHolder.timeView.setText(msg.getTime());
		}

		return view;
	}
}
