/*
 * Fetches items for the given list off the main thread and posts the result to the chat activity's
 * handler. It sends what 3 with the items, or what -1 with the ApiException when the fetch fails.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.imessage.ChatActivity;

import java.util.List;

public class LoadMessagesThread extends Thread {
	private final List messages;
	final ChatActivity activity;

	public LoadMessagesThread(final ChatActivity activity, List messages) {
		super();
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			List items = 
					((AppContext) activity.getApplication()).fetchItems(messages);
			msg.what = 3;
			msg.obj = items;
		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		ChatActivity.getHandler(this.activity).sendMessage(msg);
	}
}
