/*
 * Loads one page of parties on a background thread, using the fragment's tab, page index, last id
 * and page size, and posts the result to the fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.iparty.IpartyFragment;

public class IpartyLoadThread extends Thread {
	final IpartyFragment fragment;
	public IpartyLoadThread(IpartyFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			// Only ApiException is caught. Any other exception ends the thread without sending a
			// message.
			AppContext appContext = (AppContext) fragment.getActivity().getApplicationContext();
			IpartyInfoList resultList = appContext.fetchPage(IpartyFragment.getSelectedTab(fragment), IpartyFragment.getPageIndex(fragment), IpartyFragment.getLastIpartyId(fragment),IpartyFragment.getPageSize(fragment));
			// what 1 carries the page list, and what -1 carries the ApiException.
			msg.what = 1;
			msg.obj = resultList;
		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		IpartyFragment.getHandler(fragment).sendMessage(msg);
	}
}
