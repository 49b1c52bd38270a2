/*
 * Turns download results into notification updates for the update service, reading and writing its
 * notification, content intent and version name through static accessors.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.brivirix.service.UpdateService;

/**
 * Shows the result of the update download in the notification. */
public class UpdateServiceHandler extends Handler {

	final UpdateService service;
	
	public UpdateServiceHandler(UpdateService service) 
	{
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// On failure, the notification text is updated, but notify is not called and the service
		// is not stopped.
		case 0:
			// download failed
			UpdateService.getNotification(service).setLatestEventInfo(service, "iParty"
					+ UpdateService.getVersionName(service), "下载失败", UpdateService.getContentIntent(service));
			break;
		case 1:
			// download finished: clicking the notification installs the package
			Uri uri = Uri.fromFile(UpdateService.getDownloadFile(service));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The new pending intent replaces the content intent before the notification text is
			// set, so the shown notification uses it.
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			UpdateService.setContentIntent(service, PendingIntent.getActivity(service, 0, intent, 0));
			UpdateService.getNotification(service).setLatestEventInfo(service, "iParty"
					+ UpdateService.getVersionName(service), "下载成功，点击安装", UpdateService.getContentIntent(service));
			UpdateService.getNotificationManager(service).notify(UpdateService.getNotificationId(service), UpdateService.getNotification(service));
			service.stopService(UpdateService.getServiceIntent(service));
			break;
		// Any other code just stops the service without touching the notification.
		default:
			service.stopService(UpdateService.getServiceIntent(service));
			break;
		
		}
	}
}
