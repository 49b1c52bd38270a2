/*
 * Dialog button handler that closes the QQ authorization page, whichever button was pressed,
 * ignoring the dialog and button id passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.brivirix.iparty.app.common.QQAuthorizePage;

public class FinishClickListener implements DialogInterface.OnClickListener {
	private final QQAuthorizePage page;

	public FinishClickListener(QQAuthorizePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.finish();
	}
}
