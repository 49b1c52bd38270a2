// Stand-in for the zxing demo module's CaptureActivity: written from this app's calls. A camera is
// a device and is not rebuilt: what the camera sees is the image file named by the system property
// "iparty.scan" (a run hands it the picture of a code). This screen decodes that image with zxing
// core and finishes at once: with RESULT_OK and the decoded text under the extra "result", or with
// RESULT_CANCELED when no image is handed or it holds no readable code.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CaptureActivity extends Activity {

	public static final String EXTRA_RESULT = "result";
	public static final String IMAGE_PROPERTY = "iparty.scan";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String scanned = decode(System.getProperty(IMAGE_PROPERTY));
		if (scanned != null) {
			Intent data = new Intent();
			data.putExtra(EXTRA_RESULT, scanned);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** The text of the code in the image file, or null. */
	private static String decode(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		Bitmap image;
		try {
			byte[] bytes = readFile(path);
			image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		}
		if (image == null) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}
}
