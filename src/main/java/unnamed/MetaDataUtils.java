/*
 * Reads a string value by key from the application's manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {
	public static String getMetaData(Context context, String key) {
		String META_DATA_KEY_VALUE = null;
		ApplicationInfo appInfo;

		try {
			if (context != null && key != null) {
				appInfo = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = (appInfo != null) ? appInfo.metaData : null;
				if (bundle != null) {
					META_DATA_KEY_VALUE = bundle.getString(key);
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
		}

		// Returns null for a null context or key, when there is no meta-data, when the key is
		// absent or not a string, or when the package is not found.
		return META_DATA_KEY_VALUE;
	}

}
