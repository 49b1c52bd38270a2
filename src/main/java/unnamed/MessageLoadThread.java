package unnamed;

import android.os.Message;

import com.brivirix.iparty.imessage.ImessageFragment;

/**
 * Background load for the fragment: it first sends message 0 to the fragment's handler, then
 * fetches a MessageTypeList through fetchConfig. The result goes out as what 1, or the
 * ApiException as what -1.
 */
public class MessageLoadThread extends Thread {
	final ImessageFragment fragment;

	public MessageLoadThread(ImessageFragment imessageFragment) {
		fragment = imessageFragment;
	}

	@Override
	public void run() {
		ImessageFragment.getHandler(fragment).sendEmptyMessage(0);

		Message msg = new Message();
		MessageTypeList messageList;
		try {
			messageList = ImessageFragment.getAppContext(fragment).fetchConfig();

			msg.what = 1;
			msg.obj = messageList;

		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}

		ImessageFragment.getHandler(fragment).sendMessage(msg);
	}
}
