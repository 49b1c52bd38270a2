/*
 * Fetches the given files off the main thread and reports to the chat activity's handler. On
 * success it stores sendType as the voice time and sends what 2 with the fetched items. On failure
 * it sends what -1 with the ApiException.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.imessage.ChatActivity;

import java.util.List;

class FileUploadThread extends Thread {

	final ChatFileSender owner;
	
	private final List files;
	private final int sendType;

	FileUploadThread(final ChatFileSender owner, List files, int sendType) {
		super();
		this.owner = owner;
		this.files = files;
		this.sendType = sendType;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			List items = ((AppContext) owner.activity.getApplication()).fetchItems(files);
			ChatActivity.setVoiceTime(owner.activity, sendType);
			msg.what = 2;
			msg.obj = items;
		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// The message is sent in both cases.
		ChatActivity.getHandler(owner.activity).sendMessage(msg);
	}
}
