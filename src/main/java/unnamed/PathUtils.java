package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: the external storage root, the same place the other iparty
 * folders (image, db) are made under.
 */
public class PathUtils {

	/** The external storage root, ending with a separator, e.g. "/sdcard/". */
	public static String getBasePath() {
		String path = Environment.getExternalStorageDirectory().getPath();
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}
		return path;
	}
}
