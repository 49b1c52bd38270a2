/*
 * Opens the more-info screen's message popup on click, through the activity's static helper.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.iparty.IpartyInfoMoreActivity;

public class MoreActionClickListener implements View.OnClickListener {
	final IpartyInfoMoreActivity activity;
	public MoreActionClickListener(IpartyInfoMoreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		IpartyInfoMoreActivity.openMessagePopup(activity);
	}
}
