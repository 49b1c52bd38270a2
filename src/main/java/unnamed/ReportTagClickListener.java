/*
 * Passes the string form of a tapped view's tag to IshareReportActivity.selectReason as the chosen
 * report reason, so each view using this listener must carry a non-null tag.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.ishare.IshareReportActivity;

/**
 * 标记操作点击监听器
 * 
 * 
 */
public class ReportTagClickListener implements View.OnClickListener {

	final IshareReportActivity reportActivity;

	public ReportTagClickListener(IshareReportActivity reportActivity) {
		this.reportActivity = reportActivity;
	}

	@Override
	public void onClick(View v) {
		String reason = v.getTag().toString();
		IshareReportActivity.selectReason(reportActivity, reason);
	}
}
