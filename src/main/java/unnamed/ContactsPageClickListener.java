/*
 * Opens the personal page of the user whose id is the tapped view's tag. The tag's string form
 * must parse as an int.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.contacts.ContactsPage;

public class ContactsPageClickListener implements View.OnClickListener {
    final ContactsPage page;

    public ContactsPageClickListener(ContactsPage p) {
        this.page = p;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.openPersonal(ContactsPage.getHostActivity(this.page), Integer.parseInt(v.getTag().toString()));
    }
}
