/*
 * Handles a tap in the report menu: the single report option opens IshareReportActivity for this
 * post with report event type 2, and the menu closes after any tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.ishare.IshareReportActivity;

class ReportOptionListener implements OnClickListener {
	ReportOptionListener(IshareEventView eventView) {
		this.view = eventView;
	}

	public void onClick(View v) {
		if (v.getTag().equals(view.reportOptions[0])) {
			Intent it = new Intent(view.activity,
					IshareReportActivity.class);
			it.putExtra(IshareReportActivity.contentIdKey,
					view.info.getIshareId());
			it.putExtra(IshareReportActivity.reportEventTypeKey,
					2);
			view.activity.startActivity(it);
		}
		view.reportMenu.dismiss();

	}

	IshareEventView view;
}
