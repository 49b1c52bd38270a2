/*
 * Retry button for the QQ authorization page. With network available it reloads the page's
 * authorization URL in its WebView; otherwise it posts message code 100 to the page's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.brivirix.iparty.app.common.QQAuthorizePage;
import com.tencent.weibo.sdk.android.api.util.Util;

public class RetryClickListener implements DialogInterface.OnClickListener {

	private final QQAuthorizePage page;

	public RetryClickListener(QQAuthorizePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (Util.isNetworkAvailable(page)) {
			page.webView.loadUrl(page.authUrl);
		} else {
			// Message.obtain takes a message from the shared pool rather than allocating a new
			// one.
			Message msg = Message.obtain();
			msg.what = 100;
			page.handler.sendMessage(msg);
		}
	}
}
