package com.brivirix.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;

import unnamed.UpdateDownloadRunnable;
import unnamed.UpdateServiceBinder;
import unnamed.UpdateServiceHandler;

/**
 * Downloads a new version of the app and shows the progress in a notification.
 * Started by UpdateClickListener with the extras "version_name" and "down_url".
 * The download runs in UpdateDownloadRunnable on its own thread; UpdateServiceHandler
 * then shows the result (what 1: success, click to install; what 0: failure) and stops
 * the service. The static accessors give those classes access to the private fields.
 */
public class UpdateService extends Service {

	public static final String EXTRA_VERSION_NAME = "version_name";
	public static final String EXTRA_DOWN_URL = "down_url";

	private static final String CHANNEL_ID = "iparty_update";
	private static final int NOTIFICATION_ID = 0x1d0a;
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private static final int MAX_REDIRECTS = 5;
	private static final int BUFFER_SIZE = 8 * 1024;
	/** The notification is refreshed when the progress has grown by this many percent. */
	private static final int PROGRESS_STEP = 5;

	private NotificationManager notificationManager;
	private volatile Notification notification;
	private int notificationId = NOTIFICATION_ID;
	private volatile PendingIntent contentIntent;
	private String versionName;
	private String downloadUrl;
	private File downloadDir;
	private File downloadFile;
	private Intent serviceIntent;
	private UpdateServiceHandler handler;
	private UpdateServiceBinder binder;
	private volatile boolean downloading;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// An explicit intent: stopService with an implicit one throws from API 21 on.
		serviceIntent = new Intent(this, UpdateService.class);
		// Created on the main thread, so the result is shown there.
		handler = new UpdateServiceHandler(this);
		binder = new UpdateServiceBinder(this);
		createNotificationChannel();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (downloading) {
			// One download at a time; a second request while it runs is ignored.
			return START_NOT_STICKY;
		}
		if (intent != null) {
			versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
			downloadUrl = intent.getStringExtra(EXTRA_DOWN_URL);
		}
		if (versionName == null) {
			versionName = "";
		}
		if (downloadUrl == null || downloadUrl.trim().length() == 0) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = downloadUrl.trim();

		downloadDir = getDownloadDir();
		downloadFile = new File(downloadDir, "iParty_" + safeFileName(versionName) + ".apk");

		contentIntent = createDefaultContentIntent();
		notification = buildProgressNotification(0, false);
		notificationManager.notify(notificationId, notification);

		downloading = true;
		Message message = handler.obtainMessage();
		Thread thread = new Thread(new UpdateDownloadRunnable(this, message, handler), "UpdateService-download");
		thread.start();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		downloading = false;
		// The notification stays: after a download it is the way to install the package.
		super.onDestroy();
	}

	/**
	 * Downloads url into the file at path, showing the progress in the notification.
	 * The data goes into path + ".tmp" first and is renamed at the end, so a broken download
	 * never leaves a partial file under the final name.
	 *
	 * @return the number of bytes written, always more than 0
	 * @throws Exception on any HTTP or I/O error, or when the server sends no data. The failure
	 *         is then shown in the notification and the service is stopped.
	 */
	public long downloadFile(String url, String path) throws Exception {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		File target = new File(path);
		File tmpFile = new File(path + ".tmp");
		boolean success = false;
		try {
			File parent = target.getParentFile();
			if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
				throw new IOException("cannot create directory " + parent);
			}

			connection = openConnection(url);
			long total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(tmpFile);

			byte[] buffer = new byte[BUFFER_SIZE];
			long downloaded = 0;
			int lastPercent = 0;
			int count;
			if (total <= 0) {
				// Unknown length: an indeterminate progress bar.
				updateProgress(0, true);
			}
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				downloaded += count;
				if (total > 0) {
					int percent = (int) (downloaded * 100 / total);
					if (percent - lastPercent >= PROGRESS_STEP) {
						lastPercent = percent;
						updateProgress(percent, false);
					}
				}
			}
			out.flush();
			out.close();
			out = null;

			if (downloaded <= 0) {
				throw new IOException("empty download from " + url);
			}
			if (total > 0 && downloaded < total) {
				throw new IOException("incomplete download: " + downloaded + " of " + total + " bytes");
			}
			if (target.exists() && !target.delete()) {
				throw new IOException("cannot replace " + target);
			}
			if (!tmpFile.renameTo(target)) {
				throw new IOException("cannot rename " + tmpFile + " to " + target);
			}
			// The handler adds the install intent and the text, then posts it.
			notification = buildResultNotification(null);
			success = true;
			return downloaded;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (connection != null) {
				connection.disconnect();
			}
			if (!success) {
				tmpFile.delete();
				showFailure();
			}
		}
	}

	// ---- static access for UpdateServiceHandler and UpdateDownloadRunnable ----

	public static Notification getNotification(UpdateService service) {
		return service.notification;
	}

	public static NotificationManager getNotificationManager(UpdateService service) {
		return service.notificationManager;
	}

	public static int getNotificationId(UpdateService service) {
		return service.notificationId;
	}

	public static PendingIntent getContentIntent(UpdateService service) {
		return service.contentIntent;
	}

	public static void setContentIntent(UpdateService service, PendingIntent contentIntent) {
		service.contentIntent = contentIntent;
	}

	public static String getVersionName(UpdateService service) {
		return service.versionName;
	}

	public static String getDownloadUrl(UpdateService service) {
		return service.downloadUrl;
	}

	public static File getDownloadFile(UpdateService service) {
		return service.downloadFile;
	}

	public static Intent getServiceIntent(UpdateService service) {
		return service.serviceIntent;
	}

	// ---- helpers ----

	private HttpURLConnection openConnection(String url) throws IOException {
		String current = url;
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod("GET");
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Accept-Encoding", "identity");
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				return connection;
			}
			if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
					|| code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
				// HttpURLConnection does not follow a redirect between http and https.
				String location = connection.getHeaderField("Location");
				connection.disconnect();
				if (location == null) {
					throw new IOException("redirect without Location from " + current);
				}
				current = new URL(new URL(current), location).toString();
				continue;
			}
			connection.disconnect();
			throw new IOException("HTTP " + code + " from " + current);
		}
		throw new IOException("too many redirects from " + url);
	}

	private void updateProgress(int percent, boolean indeterminate) {
		Notification n = buildProgressNotification(percent, indeterminate);
		notification = n;
		notificationManager.notify(notificationId, n);
	}

	/** Shows "下载失败" and stops the service; called from the download thread. */
	private void showFailure() {
		try {
			Notification n = buildResultNotification("下载失败");
			notification = n;
			notificationManager.notify(notificationId, n);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		downloading = false;
		stopService(serviceIntent);
	}

	private Notification.Builder newBuilder() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		return builder;
	}

	private Notification buildProgressNotification(int percent, boolean indeterminate) {
		Notification.Builder builder = newBuilder();
		builder.setSmallIcon(android.R.drawable.stat_sys_download);
		builder.setTicker("iParty" + versionName + " 开始下载");
		builder.setContentTitle("iParty" + versionName);
		builder.setContentText(indeterminate ? "正在下载…" : "正在下载 " + percent + "%");
		builder.setProgress(100, percent, indeterminate);
		builder.setOngoing(true);
		builder.setOnlyAlertOnce(true);
		builder.setWhen(System.currentTimeMillis());
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		return builder.build();
	}

	/** A notification without progress bar that the user can dismiss. */
	private Notification buildResultNotification(String text) {
		Notification.Builder builder = newBuilder();
		builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
		builder.setContentTitle("iParty" + versionName);
		if (text != null) {
			builder.setContentText(text);
		}
		builder.setOngoing(false);
		builder.setAutoCancel(true);
		builder.setWhen(System.currentTimeMillis());
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		return builder.build();
	}

	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "版本更新",
					NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/** Opens the app while the download runs; null when it has no launch activity. */
	private PendingIntent createDefaultContentIntent() {
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launch == null) {
			return null;
		}
		int flags = 0;
		if (Build.VERSION.SDK_INT >= 23) {
			flags = PendingIntent.FLAG_IMMUTABLE;
		}
		return PendingIntent.getActivity(this, 0, launch, flags);
	}

	private File getDownloadDir() {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = getExternalFilesDir("Update");
		}
		if (dir == null) {
			dir = new File(getFilesDir(), "Update");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private static String safeFileName(String name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append('_');
			}
		}
		return sb.toString();
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
