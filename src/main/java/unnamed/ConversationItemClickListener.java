package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;
import com.brivirix.iparty.imessage2.NewChatActivity;
import com.easemob.chat.EMConversation;

/**
 * Opens the chat of the tapped conversation: a group chat by its group id, a single chat with the
 * user (never with oneself).
 */
public class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ChatAllHistoryFragment fragment;

	public ConversationItemClickListener(ChatAllHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation conversation = ChatAllHistoryFragment.getConversationAdapter(fragment).getItem(position);
		String username = conversation.getUserName();
		if (conversation.isGroup()) {
			Intent intent = new Intent(fragment.getActivity(), NewChatActivity.class);
			intent.putExtra("chatType", NewChatActivity.CHATTYPE_GROUP);
			intent.putExtra("groupId", username);
			fragment.startActivity(intent);
		} else if (username.equals(String.valueOf(AppContext.getInstance().loadUserId()))) {
			Toast.makeText(fragment.getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
		} else {
			ActivityLauncher.startChat(fragment.getActivity(), username);
		}
	}
}
