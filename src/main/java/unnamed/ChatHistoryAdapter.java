package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.hx.utils.SmileUtils;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rows of the conversation history: who, the last message, its time and the unread count. It
 * shows the list it was given (which its owner clears and refills), narrowed by the search text
 * when there is one (getFilter).
 */
public class ChatHistoryAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private final LayoutInflater inflater;
	/** The owner's list of conversations. */
	private final List source;
	/** The conversations shown: those of source whose name holds the search text. */
	private List<EMConversation> shown = new ArrayList<EMConversation>();
	private String searchText = "";
	/** Users whose profile has been asked for. */
	private final Set<String> requested = new HashSet<String>();
	private Filter filter;

	/**
	 * @param textViewResourceId not used: every row is R.layout.row_chat_history
	 * @param objects the EMConversation list to show; the adapter reads it on every change
	 */
	public ChatHistoryAdapter(Context context, int textViewResourceId, List objects) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.source = objects;
		applySearch();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public EMConversation getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Removes the conversation from the owner's list and from the rows. */
	public void remove(EMConversation conversation) {
		source.remove(conversation);
		shown.remove(conversation);
	}

	@Override
	public void notifyDataSetChanged() {
		applySearch();
		super.notifyDataSetChanged();
	}

	private void applySearch() {
		shown = matching(searchText);
	}

	/** The conversations of source whose user shown name or user name holds text ("" = all). */
	private List<EMConversation> matching(String text) {
		List<EMConversation> result = new ArrayList<EMConversation>();
		for (int i = 0; i < source.size(); i++) {
			EMConversation conversation = (EMConversation) source.get(i);
			if (TextUtils.isEmpty(text) || displayName(conversation).contains(text)
					|| conversation.getUserName().contains(text)) {
				result.add(conversation);
			}
		}
		return result;
	}

	/**
	 * The user's name from the contact cache, else the user name (or group id) itself; a user
	 * missing from the cache is fetched once, and the rows redrawn when it is in.
	 */
	private String displayName(EMConversation conversation) {
		if (!conversation.isGroup()) {
			CommonUser user = UserDao.getInstance(context).findUser(conversation.getUserName());
			if (user != null && !TextUtils.isEmpty(user.getUserName())) {
				return user.getUserName();
			}
			if (user == null && requested.add(conversation.getUserName())) {
				new ChatUserLoadThread(context, conversation.getUserName(), new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				}).start();
			}
		}
		return conversation.getUserName();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
		TextView messageView = (TextView) convertView.findViewById(R.id.chat_history_message);
		TextView timeView = (TextView) convertView.findViewById(R.id.time);
		ImageView stateView = (ImageView) convertView.findViewById(R.id.msg_state);

		EMConversation conversation = getItem(position);
		nameView.setText(displayName(conversation));
		int unread = conversation.getUnreadMsgCount();
		if (unread > 0) {
			unreadView.setText(String.valueOf(unread));
			unreadView.setVisibility(View.VISIBLE);
		} else {
			unreadView.setVisibility(View.INVISIBLE);
		}
		EMMessage last = conversation.getLastMessage();
		if (last != null) {
			messageView.setText(summary(last), TextView.BufferType.SPANNABLE);
			timeView.setText(formatTime(last.getMsgTime()));
			boolean failed = last.getDirect() == EMMessage.Direct.SEND && last.status == EMMessage.Status.FAIL;
			stateView.setVisibility(failed ? View.VISIBLE : View.GONE);
		} else {
			messageView.setText("");
			timeView.setText("");
			stateView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private CharSequence summary(EMMessage message) {
		if (message.getType() == EMMessage.Type.IMAGE) {
			return "[图片]";
		}
		if (message.getType() == EMMessage.Type.VOICE) {
			return "[语音]";
		}
		return SmileUtils.getSmiledText(context, message.getBody());
	}

	/** Today's messages show the time of day, older ones the date. */
	private static String formatTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(new Date(time));
	}

	/** Narrows the rows to the conversations whose name holds the text; "" shows them all. */
	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();
					String text = constraint == null ? "" : constraint.toString().trim();
					results.values = text;
					results.count = text.length();
					return results;
				}

				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					searchText = (String) results.values;
					notifyDataSetChanged();
				}
			};
		}
		return filter;
	}
}
