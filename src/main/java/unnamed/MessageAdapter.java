/*
 * Supplies chat rows from a list of IMessage objects. It inflates the incoming or the sent layout
 * according to getIsCome, then binds the row through a new MessageViewHolder. refreshTimes decides
 * which messages show a timestamp.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivirix.iparty.app.entities.IMessage;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	List messages;
	Context context;
	
	public MessageAdapter(Context context, List messages){
		this.messages = messages;
		this.context = context;
	}
	
	/**
	 * 重置消息的展示时间
	 */
	public void refreshTimes() {
		
		String lastTime = "";
		for (int i = 0; i < messages.size(); i++) {
			IMessage imessage = (IMessage) messages.get(i);
			// The first message always shows its time. A later one shows it only when more than 30
			// whole minutes lie between it and the message before. For example, a 40-minute gap
			// shows the time, while 1859 seconds gives 30 and hides it.
			if (i == 0) {
				imessage.setNeedTime(1);
			} else {
				long interval = 
						Math.abs(
								DateUtils.secondsBetween(
										lastTime, imessage.getTime())) / 60;
				if (interval > 30) {
					imessage.setNeedTime(1);
				} else {
					imessage.setNeedTime(0);
				}
			}
			// 记录上一条消息的显示时间
			lastTime = imessage.getTime();
		}
		// 通知刷新
		notifyDataSetChanged();
	}
	
	/**
	 * @param messages the messages to set
	 */
	public void setMessages(List messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IMessage message = (IMessage) getItem(position);

		// convertView is not reused; every call inflates a new row.
		if (message.getIsCome() == 1) {
			// 对方发的
			convertView = LayoutInflater.from(
					context).inflate(
							R.layout.i_item_chat_income_message, null);
		} else {
			// 自己发的
			convertView = LayoutInflater.from(
					context).inflate(
							R.layout.i_item_chat_sent_message, null);
		}
		MessageViewHolder holder = 
				new MessageViewHolder(convertView, context);
		holder.bind(message);
		return convertView;
	}

}
