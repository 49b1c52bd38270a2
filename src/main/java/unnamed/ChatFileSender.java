/*
 * Sends one recorded file by putting it in a one-item list and handing it, with its duration, to a
 * new upload thread that reports to the chat activity.
 */
package unnamed;

import com.brivirix.iparty.imessage.ChatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatFileSender implements RecordCallback {

	final ChatActivity activity;

	public ChatFileSender(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void sendFile(File file, int time) {
		List files = new ArrayList();
		files.add(file);
		new FileUploadThread(this, files, time).start();
	}

}
