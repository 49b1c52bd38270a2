package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.hx.utils.SmileUtils;
import com.brivirix.myview.myimageview.CircularImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rows of the chat screen (NewChatActivity): the messages of one conversation, oldest first,
 * read live from the conversation. Text, picture and voice messages each have a sent and a received
 * row. A sent message still in state CREATE is sent when its row is first shown; the send callbacks
 * update that row.
 */
public class ChatAdapter extends BaseAdapter {

	private static final int TYPE_SENT_TXT = 0;
	private static final int TYPE_RECEIVED_TXT = 1;
	private static final int TYPE_SENT_IMAGE = 2;
	private static final int TYPE_RECEIVED_IMAGE = 3;
	private static final int TYPE_SENT_VOICE = 4;
	private static final int TYPE_RECEIVED_VOICE = 5;

	/** A time line is shown above a message sent more than this after the one before it. */
	private static final long TIME_GAP = 5 * 60 * 1000L;

	final Activity activity;
	private final LayoutInflater inflater;
	private final EMConversation conversation;
	private final ImageLoader imageLoader = new ImageLoader();

	/**
	 * Row views: the shared ViewHolder plus the read and delivered labels of a sent row and the
	 * length label of a voice row.
	 */
	static class ChatRowHolder extends ViewHolder {
		TextView ackText, deliveredText, lengthText;
	}

	/**
	 * @param username the other user's name, or the group id, whose conversation is shown
	 */
	public ChatAdapter(Activity activity, String username) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.conversation = EMChatManager.getInstance().getConversation(username);
	}

	@Override
	public int getCount() {
		return conversation.getAllMessages().size();
	}

	@Override
	public EMMessage getItem(int position) {
		return conversation.getAllMessages().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Redraws the rows from the conversation, on the UI thread. The conversation is on screen, so
	 * its messages count as seen.
	 */
	public void refresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				conversation.resetUnreadMsgCount();
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		boolean sent = message.getDirect() == EMMessage.Direct.SEND;
		if (message.getType() == EMMessage.Type.IMAGE) {
			return sent ? TYPE_SENT_IMAGE : TYPE_RECEIVED_IMAGE;
		}
		if (message.getType() == EMMessage.Type.VOICE) {
			return sent ? TYPE_SENT_VOICE : TYPE_RECEIVED_VOICE;
		}
		return sent ? TYPE_SENT_TXT : TYPE_RECEIVED_TXT;
	}

	private View createRow(int type) {
		switch (type) {
		case TYPE_SENT_IMAGE:
			return inflater.inflate(R.layout.row_sent_picture, null);
		case TYPE_RECEIVED_IMAGE:
			return inflater.inflate(R.layout.row_received_picture, null);
		case TYPE_SENT_VOICE:
			return inflater.inflate(R.layout.row_sent_voice, null);
		case TYPE_RECEIVED_VOICE:
			return inflater.inflate(R.layout.row_received_voice, null);
		case TYPE_SENT_TXT:
			return inflater.inflate(R.layout.row_sent_message, null);
		default:
			return inflater.inflate(R.layout.row_received_message, null);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		ChatRowHolder holder;
		if (convertView == null) {
			convertView = createRow(getItemViewType(position));
			holder = new ChatRowHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
			holder.avatarView = (CircularImage) convertView.findViewById(R.id.iv_userhead);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.failedIcon = (ImageView) convertView.findViewById(R.id.msg_status);
			holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
			holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
			if (message.getType() == EMMessage.Type.IMAGE) {
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			} else if (message.getType() == EMMessage.Type.VOICE) {
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_voice);
				holder.lengthText = (TextView) convertView.findViewById(R.id.tv_length);
			}
			convertView.setTag(holder);
		} else {
			holder = (ChatRowHolder) convertView.getTag();
		}

		bindTime(holder, position, message);
		bindAvatar(holder, message);
		if (message.getType() == EMMessage.Type.IMAGE) {
			holder.imageView.setImageResource(R.drawable.chat_default_avatar);
			imageLoader.display2(message.getBody(), holder.imageView);
			holder.imageView.setOnClickListener(new ChatImageClickListener(activity, message.getBody()));
		} else if (message.getType() == EMMessage.Type.VOICE) {
			holder.lengthText.setText(message.getLength() + "\"");
			holder.imageView.setOnClickListener(new ChatVoicePlayListener(this, message));
		} else {
			holder.contentText.setText(SmileUtils.getSmiledText(activity, message.getBody()), TextView.BufferType.SPANNABLE);
		}
		if (message.getDirect() == EMMessage.Direct.SEND) {
			bindSendState(holder, message);
		}
		return convertView;
	}

	/** The time line shows above the first message and above one that follows a long pause. */
	private void bindTime(ViewHolder holder, int position, EMMessage message) {
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			holder.timeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
	}

	/** Own head for sent rows; the sender's cached head for received rows; the default otherwise. */
	private void bindAvatar(ViewHolder holder, EMMessage message) {
		holder.avatarView.setImageResource(R.drawable.chat_default_avatar);
		String headUrl = null;
		if (message.getDirect() == EMMessage.Direct.SEND) {
			headUrl = AppContext.getInstance().buildUser().getUserHeadUrl();
		} else if (message.getFrom() != null) {
			CommonUser user = UserDao.getInstance(activity).findUser(message.getFrom());
			if (user != null) {
				headUrl = user.getUserHeadUrl();
			}
		}
		if (!CommonUtils.isEmpty(headUrl)) {
			imageLoader.display2(headUrl, holder.avatarView);
		}
	}

	/**
	 * Progress while sending, the failed icon (tap to send again) after a failure, and the read or
	 * delivered label once a receipt came. A message in state CREATE is sent now.
	 */
	private void bindSendState(final ChatRowHolder holder, final EMMessage message) {
		holder.ackText.setVisibility(View.GONE);
		holder.deliveredText.setVisibility(View.GONE);
		if (holder.percentText != null) {
			holder.percentText.setVisibility(View.GONE);
		}
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.GONE);
			if (message.isAcked) {
				holder.ackText.setVisibility(View.VISIBLE);
			} else if (message.isDelivered) {
				holder.deliveredText.setVisibility(View.VISIBLE);
			}
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.VISIBLE);
			holder.failedIcon.setOnClickListener(new ResendClickListener(this, message));
			break;
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedIcon.setVisibility(View.GONE);
			if (holder.percentText != null) {
				holder.percentText.setVisibility(View.VISIBLE);
			}
			break;
		default:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedIcon.setVisibility(View.GONE);
			send(message, holder);
			break;
		}
	}

	private void send(EMMessage message, ViewHolder holder) {
		if (message.getType() == EMMessage.Type.IMAGE) {
			holder.percentText.setText("0%");
			holder.percentText.setVisibility(View.VISIBLE);
			EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, holder));
		} else {
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));
		}
	}

	/**
	 * Called from a send callback, on any thread: redraws the rows on the UI thread, telling the
	 * user when the message failed.
	 */
	public void updateMessageStatus(final EMMessage message, ViewHolder holder) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message.status == EMMessage.Status.FAIL) {
					Toast.makeText(activity, activity.getString(R.string.send_failed)
							+ activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			}
		});
	}
}
