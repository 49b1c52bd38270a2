/*
 * Receives a result string for the personal screen and starts a new PersonalQueryThread with it,
 * so each result's update runs off the calling thread.
 */
package unnamed;

import com.brivirix.iparty.personal.PersonalActivity;

public class PersonalQueryCallback implements ResultCallback {
    final PersonalActivity activity;

    public PersonalQueryCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String query) {
        new PersonalQueryThread(this, query).start();
    }
}
