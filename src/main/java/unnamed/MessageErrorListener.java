/*
 * Listens on a chat for messages of type error. For each one it shows a toast and logs the
 * message. It then appends a failed (state 1) outgoing copy, built from the body and the
 * imessage.type and imessage.time properties, to the activity's list, and sends empty message 0 to
 * the handler.
 */
package unnamed;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.iparty.app.entities.IMessage;
import com.brivirix.iparty.imessage.ChatActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MessageErrorListener implements MessageListener {

	final ChatActivity activity;
	
	public MessageErrorListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void processMessage(Chat chat, Message message) {
		if (message.getType() == Message.Type.error) { //消息发送失败
			// 显示给用户
			ToastUtils.showLongToast(
					activity, 
					"消息发送失败！");
			LogUtils.i(message.toString());
			// 变更内容为发送失败
			IMessage imessage = new IMessage();
			imessage.setState(1);
			imessage.setWithUser(ChatActivity.getWithUser(activity));
			imessage.setIsCome(0);
			imessage.setContent(message.getBody());
			// A type property that doesn't parse becomes content type 0.
			imessage.setContentType(
					ValueUtils.parseIntOrDefault(
							message.getProperty("imessage.type").toString(),
							0));
			imessage.setTime(message.getProperty("imessage.time").toString());
			ChatActivity.getMessages(activity).add(imessage);
			ChatActivity.getHandler(activity).sendEmptyMessage(0);
		}
	}

}
