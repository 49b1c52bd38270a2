/*
 * Handler, bound to the looper of the thread that creates it, that turns message code 100 into
 * showing dialog 4 on the authorization page; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.app.common.QQAuthorizePage;

public class AuthorizeHandler extends Handler {

	private final QQAuthorizePage page;

	public AuthorizeHandler(QQAuthorizePage page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		
		case 100:
			//网络不可用，弹出对话框
			page.showDialog(4);
			break;
		default:
			break;
		}
	}
}
