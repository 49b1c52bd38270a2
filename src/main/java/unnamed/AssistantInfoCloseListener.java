/*
 * Click handler for the assistant info screen: it first calls the activity's static requestRefresh
 * with that activity, then finishes it.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.assistant.AssistantInfoActivity;

public class AssistantInfoCloseListener implements View.OnClickListener {
	final AssistantInfoActivity activity;
	public AssistantInfoCloseListener(AssistantInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		AssistantInfoActivity.requestRefresh(activity);
		activity.finish();
	}

}
