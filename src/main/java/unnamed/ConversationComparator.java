/*
 * Orders conversations by the time of their last message, newest first, for sorting a conversation
 * list.
 */
package unnamed;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.brivirix.iparty.imessage2.MessageFragment;

import java.util.Comparator;

public class ConversationComparator implements Comparator {
    final MessageFragment fragment;

    public ConversationComparator(MessageFragment fragment0) {
        fragment = fragment0;
    }

    public int compareByLastMessageTime(EMConversation conversation1, EMConversation conversation2) {
        // Reading conversation2 as the first operand reverses the order. For example, if
        // conversation1's last message is at time 100 and conversation2's is at 200, the result is
        // 1, so conversation1 sorts after conversation2.
        EMMessage message1 = conversation2.getLastMessage();
        EMMessage message2 = conversation1.getLastMessage();
        return message1.getMsgTime() == message2.getMsgTime() ? 0 : (message1.getMsgTime() > message2.getMsgTime() ? 1 : -1);
    }

    @Override
    public int compare(Object conversation1, Object conversation2) {
        return compareByLastMessageTime((EMConversation) conversation1, (EMConversation) conversation2);
    }

}
