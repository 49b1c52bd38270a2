/*
 * Loads the chat partner on a background thread. It looks up the stored user for the activity's
 * withUser, sets a new MessageAdapter over the activity's message list, and then sends empty
 * message 1 to the handler.
 */
package unnamed;

import com.brivirix.iparty.imessage.ChatActivity;

public class LoadChatThread extends Thread {

	final ChatActivity activity;

	public LoadChatThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		System.out.println("获得聊天对象");
		System.out.println("聊天xmppConnection = XmppConnection.getInstance()");
		System.out.println("聊天connection = xmppConnection.getConnection();");
		System.out.println("获取登陆用户");
		// 获取登陆用户
		ChatActivity.setChatUser(
				activity,
				UserDao.getInstance(activity).findUser(
						UserLookup.toUserId(ChatActivity.getWithUser(activity))));
		ChatActivity.setAdapter(
				activity, 
				new MessageAdapter(activity, ChatActivity.getMessages(activity)));
		// The message is sent last, after the user and the adapter are set.
		ChatActivity.getHandler(activity).sendEmptyMessage(1);
	}
}
