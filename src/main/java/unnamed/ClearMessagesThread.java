/*
 * Empties the activity's message list off the UI thread by removing the list from itself, then
 * posts an empty message 0 to the activity's handler.
 */
package unnamed;

import com.brivirix.iparty.imessage.MessageInfoActivity;

public class ClearMessagesThread extends Thread {
	final MessageInfoActivity activity;

	public ClearMessagesThread(MessageInfoActivity messageInfoActivity) {
		activity = messageInfoActivity;
	}

	@Override
	public void run() {
		MessageInfoActivity.getMessages(activity).removeAll(MessageInfoActivity.getMessages(activity));
		MessageInfoActivity.getHandler(activity).sendEmptyMessage(0);
	}
}
