/*
 * Fetches one page off the main thread, using the owner's current filter, page, lastId and
 * pageSize. It sends the result with what 1, or the ApiException with what -1, to the owner's
 * handler.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;

class ShareListLoader extends Thread {
	final ShareListView owner;

	ShareListLoader(ShareListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {

		Message msg = new Message();
		try {
			IshareInfoList result = ((AppContext) owner.activity
					.getApplicationContext()).fetchPagedList(owner.filterType,
					owner.page, owner.lastId, owner.pageSize);

			msg.what = 1;
			msg.obj = result;
		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}

		owner.handler.sendMessage(msg);
	}
}
