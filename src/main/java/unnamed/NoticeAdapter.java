package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.app.entities.Notice;

import java.util.List;

/**
 * Turns a list of Notice objects into NoticeItemView rows, reusing a recycled row when one is
 * given and rebinding it through setInfo.
 */
public class NoticeAdapter extends ArrayAdapter {
	private Context context;
	private ImageLoader imageLoader;

	public NoticeAdapter(Context context, List items) {
		super(context, 0, items);
		this.context = context;

		// One loader serves every row this adapter creates.
		imageLoader = new ImageLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast holds because this adapter only ever hands out NoticeItemView rows.
		NoticeItemView itemView = (NoticeItemView) convertView;
		if (itemView == null) {
			itemView = new NoticeItemView(context, imageLoader);
		}

		itemView.setInfo((Notice) getItem(position));
		return itemView;
	}
}
