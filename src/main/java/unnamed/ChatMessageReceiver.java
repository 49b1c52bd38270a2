package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.brivirix.iparty.homepage.HomePage;
import com.brivirix.iparty.imessage2.NewChatActivity;

/**
 * Handles ordered broadcasts. Messages not meant for the open chat are aborted, so later receivers
 * skip them; the unread count on the home page's messages tab is updated, and the chat list
 * refreshes if tab 1 is showing.
 */
public class ChatMessageReceiver extends BroadcastReceiver {
	
	final HomePage homePage;

	private ChatMessageReceiver(HomePage homePage) {
		this.homePage = homePage;
	}

	/**
	 * The second argument is ignored.
	 */
	public ChatMessageReceiver(HomePage homePage, ChatMessageReceiver chatMessageReceiver) {
		this(homePage);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String username = intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgid);
		// With no chat open, no message can belong to the current chat.
		if (NewChatActivity.currentChat == null) {
			// 消息不是发给当前会话，return
			abortBroadcast();
			homePage.refreshUnreadCount();

			if (HomePage.getCurrentIndex(homePage) == 1
					&& HomePage.getChatFragment(homePage) != null) {
				HomePage.getChatFragment(homePage).refreshConversations();
			}
			return;
		}
		// Group messages are matched by recipient, and all other messages by sender.
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			if (!message.getTo().equals(NewChatActivity.currentChat.getChatTarget())) {
				abortBroadcast();
				homePage.refreshUnreadCount();
				if (HomePage.getCurrentIndex(homePage) == 1
						&& HomePage.getChatFragment(homePage) != null) {
					HomePage.getChatFragment(homePage).refreshConversations();
				}
				return;
			}
		} else {
			// 消息不是发给当前会话，return
			if (!username.equals(NewChatActivity.currentChat.getChatTarget())) {
				abortBroadcast();
				homePage.refreshUnreadCount();
				if (HomePage.getCurrentIndex(homePage) == 1
						&& HomePage.getChatFragment(homePage) != null) {
					HomePage.getChatFragment(homePage).refreshConversations();
				}
				return;
			}
		}
	}
}
