package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.imessage.MessageInfoActivity;

/**
 * Closes the owning activity when the bound view is clicked.
 */
public class BackClickListener implements OnClickListener {
	final MessageInfoActivity activity;

	public BackClickListener(MessageInfoActivity messageInfoActivity) {
		activity = messageInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
