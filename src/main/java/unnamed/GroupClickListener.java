/*
 * Opens the contacts list for one group when a group tile built by GroupViewLoader is tapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.discover.DiscoverContactsActivity;

class GroupClickListener implements View.OnClickListener {
    final GroupViewLoader task;

    GroupClickListener(GroupViewLoader task) {
        this.task=task;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Bundle set in buildGroupView, which holds the group id under "id" and its
        // raw name under "name". These are passed on with user type 4.
        Bundle tagBundle = (Bundle) v.getTag();
        Intent intent = new Intent(DiscoverContactsActivity.getHostActivity(task.activity), ContactsListActivity.class);
        intent.putExtra("userType", 4);
        intent.putExtra("groupId", tagBundle.getInt("id"));
        intent.putExtra("groupName", tagBundle.getString("name"));
        DiscoverContactsActivity.getHostActivity(task.activity).startActivity(intent);
    }
}
