package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.imessage.MessageInfoActivity;

/**
 * The confirm button of the "clear" popup: empties the activity's list of notices.
 */
public class BackClickListener implements OnClickListener {
	final MessageInfoActivity activity;

	public BackClickListener(MessageInfoActivity messageInfoActivity) {
		activity = messageInfoActivity;
	}

	@Override
	public void onClick(View v) {
		new ClearMessagesThread(activity).start();
	}

}
