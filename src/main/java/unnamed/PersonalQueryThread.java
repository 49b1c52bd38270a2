/*
 * Sends one field update for the shown user on a worker thread and reports back through the
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.personal.PersonalActivity;

class PersonalQueryThread extends Thread {
    final PersonalQueryCallback owner;
    private final String query;

    PersonalQueryThread(PersonalQueryCallback owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        // On success, what 1 carries the integer result. On an ApiException, what -1 carries the
        // exception. The message is sent in either case.
        Message msg = new Message();
        try {
            int result = PersonalActivity.getAppContext(owner.activity).updateField(PersonalActivity.getUserId(owner.activity), query);
            msg.what = 1;
            msg.obj = result;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        PersonalActivity.getHandler(owner.activity).sendMessage(msg);
    }
}
