/*
 * Closes the chat screen: any click on the view it is attached to finishes the given activity.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.imessage.ImessageChatActivity;

public class CloseClickListener implements View.OnClickListener {

	final ImessageChatActivity activity;
	
	public CloseClickListener(ImessageChatActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
