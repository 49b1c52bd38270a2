/*
 * Opens the contacts list screen from the discover contacts page when a view is tapped, passing
 * the tapped view's tag as the user type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.discover.DiscoverContactsActivity;

public class ContactsListClickListener implements View.OnClickListener {
	final DiscoverContactsActivity activity;

	public ContactsListClickListener(
			DiscoverContactsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DiscoverContactsActivity.getHostActivity(activity),
				ContactsListActivity.class);
		// The tag must be integer text, or Integer.parseInt throws NumberFormatException.
		intent.putExtra("userType",
				Integer.parseInt(v.getTag().toString()));
		DiscoverContactsActivity.getHostActivity(activity).startActivity(intent);
	}

}
