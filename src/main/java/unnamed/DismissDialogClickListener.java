/*
 * Closes the more-info screen's message popup on click, fetching the popup through the activity's
 * static accessor.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.iparty.IpartyInfoMoreActivity;

public class DismissDialogClickListener implements View.OnClickListener{
	final IpartyInfoMoreActivity activity;
	public DismissDialogClickListener(IpartyInfoMoreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		IpartyInfoMoreActivity.getMessagePopup(activity).dismiss();
	}
}
