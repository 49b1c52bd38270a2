package unnamed;

import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * Tap on the failed icon of a sent row: the message goes back to CREATE, so redrawing the rows
 * sends it again.
 */
class ResendClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final EMMessage message;

	ResendClickListener(ChatAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		message.status = EMMessage.Status.CREATE;
		adapter.notifyDataSetChanged();
	}
}
