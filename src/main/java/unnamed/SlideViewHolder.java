package unnamed;

import com.brivirix.iparty.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up a message row's avatar, title, subtitle, time, count and content area by id once.
 * SlideListAdapter keeps it as the row tag, so recycled rows skip these lookups.
 */
public class SlideViewHolder {
	public ImageView avatarView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;
	public TextView countView;
	public ViewGroup contentContainer;

	SlideViewHolder(View view) {
		avatarView = (ImageView) view.findViewById(R.id.message_head);
		titleView = (TextView) view.findViewById(R.id.message_nickname);
		subtitleView = (TextView) view.findViewById(R.id.content);
		timeView = (TextView) view.findViewById(R.id.message_time);
		countView = (TextView) view.findViewById(R.id.number);
		contentContainer = (ViewGroup) view
				.findViewById(R.id.message_info_layout);
	}
}
