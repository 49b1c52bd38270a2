/*
 * Opens ContactsListActivity for a tapped entry, with the view's tag, parsed as an int, as the
 * userType extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.contacts.ContactsPage;

public class ContactsPageListClickListener implements View.OnClickListener {
    final ContactsPage page;

    public ContactsPageListClickListener(ContactsPage p) {
        this.page = p;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(ContactsPage.getHostActivity(this.page), ContactsListActivity.class);
        // The tag's string form must parse as an int. Group cards use the separate
        // ContactGroupClickListener with userType 4.
        activityIntent.putExtra("userType", Integer.parseInt(v.getTag().toString()));
        ContactsPage.getHostActivity(this.page).startActivity(activityIntent);
    }
}
