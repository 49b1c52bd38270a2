/*
 * Downloads the update from the service's URL into its download file and reports through the
 * handler: what 1 after a positive byte count, what 0 on any exception.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.service.UpdateService;

public class UpdateDownloadRunnable implements Runnable {

	final UpdateService service;
	private final Message message;
	private final Handler handler;
	
	public UpdateDownloadRunnable(UpdateService service, Message message, Handler handler) {
		this.service = service;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			long downloadSize = service.downloadFile(UpdateService.getDownloadUrl(service), UpdateService.getDownloadFile(service).toString());
			// A size of zero or less sends no message at all.
			if (downloadSize > 0) {
				// download finished
				message.what = 1;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
			handler.sendMessage(message);
		}		
	}
}
