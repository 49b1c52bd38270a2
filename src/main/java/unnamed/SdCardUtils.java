package unnamed;

import android.os.Environment;

/**
 * External storage checks.
 */
public class SdCardUtils {

	/** Whether external storage is mounted and writable. */
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
