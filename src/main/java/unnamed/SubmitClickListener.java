/*
 * Opens the activity's menu with its menu labels and its add-photo listener, so the user's choice
 * is then handled by that listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.iparty.IpartyPublishTwoActivity;

public class SubmitClickListener implements OnClickListener {
	final IpartyPublishTwoActivity activity;

	public SubmitClickListener(IpartyPublishTwoActivity item) {
	   activity=item;
	}
	
	@Override
	public void onClick(View v) {
		IpartyPublishTwoActivity.showMenuFor(activity,IpartyPublishTwoActivity.getMenuItems(activity), IpartyPublishTwoActivity.getAddPhotoListener(activity));
	}

}
