// Stand-in for the zxing demo module's CaptureActivity: written from this app's calls. The camera
// QR scanner needs a device camera and is not rebuilt. This screen finishes at once: with
// RESULT_OK and the extra "result" when the starting intent carries a string extra "result" (the
// way a test or a caller supplies a scanned text), otherwise with RESULT_CANCELED.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	public static final String EXTRA_RESULT = "result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent start = getIntent();
		String scanned = start == null ? null : start.getStringExtra(EXTRA_RESULT);
		if (scanned != null) {
			Intent data = new Intent();
			data.putExtra(EXTRA_RESULT, scanned);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
