/*
 * Handles taps in the personal screen's menu popup. Only the first report item opens the report
 * screen for the shown user, and only once that user's info is loaded. The popup closes on every
 * tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.ishare.IshareReportActivity;
import com.brivirix.iparty.personal.PersonalActivity;

public class PersonalReportClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    public PersonalReportClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().equals(PersonalActivity.getReportItems(activity)[0])
                && PersonalActivity.getUserInfo(activity) != null) {
            final Intent reportIntent = new Intent(activity, IshareReportActivity.class);
            // The report screen receives the shown user's id as the content id and 0 as the event
            // type.
            reportIntent.putExtra(IshareReportActivity.contentIdKey, PersonalActivity.getUserInfo(activity).getUserId());
            reportIntent.putExtra(IshareReportActivity.reportEventTypeKey, 0);
            activity.startActivity(reportIntent);
        }

        PersonalActivity.getMenuPop(activity).dismiss();
    }
}
