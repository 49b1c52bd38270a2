/*
 * Keeps a chat row's content, time and count text views so recycled rows skip repeated lookups.
 */
package unnamed;

import android.widget.TextView;

public class ChatViewHolder {
	public TextView contentView;
	public TextView timeView;
	public TextView countView;
}
