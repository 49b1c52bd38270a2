package unnamed;

import com.brivirix.iparty.imessage.MessageInfoActivity;

public class ClearMessagesThread extends Thread {
	final MessageInfoActivity activity;

	public ClearMessagesThread(MessageInfoActivity messageInfoActivity) {
		activity = messageInfoActivity;
	}

	@Override
	public void run() {
		// Removing a list's own contents empties it. What 0 then tells the handler to refresh.
		activity.chatMessages.removeAll(activity.chatMessages);
		activity.progressHandler.sendEmptyMessage(0);
	}
}
