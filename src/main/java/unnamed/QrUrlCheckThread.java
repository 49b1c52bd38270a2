package unnamed;

import com.brivirix.iparty.scanqr.CaptureResultActivity;

/**
 * Checks off the main thread whether a scanned text is a reachable URL (a network call), then
 * hands the answer to CaptureResultActivity on the main thread.
 */
public class QrUrlCheckThread extends Thread {
	private final CaptureResultActivity activity;
	private final String scannedResult;

	public QrUrlCheckThread(CaptureResultActivity activity, String scannedResult) {
		this.activity = activity;
		this.scannedResult = scannedResult;
	}

	@Override
	public void run() {
		final boolean reachable = ValueUtils.isUrlReachable(scannedResult);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CaptureResultActivity.showUrlResult(activity, scannedResult, reachable);
			}
		});
	}
}
