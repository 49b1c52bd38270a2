package unnamed;

import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;

/**
 * Orders the conversation history newest first, by the time of each conversation's last message;
 * the ordering is ConversationComparator's.
 */
public class ChatHistoryComparator extends ConversationComparator {
	final ChatAllHistoryFragment historyFragment;

	public ChatHistoryComparator(ChatAllHistoryFragment fragment) {
		super(null);
		this.historyFragment = fragment;
	}
}
