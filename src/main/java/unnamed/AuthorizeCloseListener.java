/*
 * Click handler that closes the QQ authorization page it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.app.common.QQAuthorizePage;

public class AuthorizeCloseListener implements View.OnClickListener {

	private final QQAuthorizePage page;

	public AuthorizeCloseListener(QQAuthorizePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}
}
