/*
 * Opens ContactsListActivity for a tapped contact group card, passing userType 4 along with the
 * group's id and name.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.contacts.ContactsPage;

class ContactGroupClickListener implements View.OnClickListener {
    final ContactGroupTask task;

    ContactGroupClickListener(ContactGroupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Bundle that ContactGroupTask.buildGroupCard puts on each card, holding
        // the keys "id" and "name".
        Bundle bundle = (Bundle) v.getTag();
        Intent activityIntent = new Intent(ContactsPage.getHostActivity(this.task.page), ContactsListActivity.class);
        activityIntent.putExtra("userType", 4);
        activityIntent.putExtra("groupId", bundle.getInt("id"));
        activityIntent.putExtra("groupName", bundle.getString("name"));
        ContactsPage.getHostActivity(this.task.page).startActivity(activityIntent);
    }
}
