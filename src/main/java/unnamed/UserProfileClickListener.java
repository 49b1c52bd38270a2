/*
 * Opens the personal page of the user whose id is the tapped view's tag. The tag must be integer
 * text, or Integer.parseInt throws NumberFormatException.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverContactsActivity;

public class UserProfileClickListener implements View.OnClickListener {
	final DiscoverContactsActivity activity;

	public UserProfileClickListener(
			DiscoverContactsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		IntentNavigator.openPersonal(DiscoverContactsActivity.getHostActivity(activity), Integer.parseInt(v.getTag().toString()));
	}

}
