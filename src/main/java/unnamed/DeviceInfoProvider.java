package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.brivirix.iparty.hx.utils.SmileUtils;

import java.util.LinkedHashMap;

/**
 * The app's stored settings: plain preferences, the request key the server issued, and the push
 * ids.
 */
public class DeviceInfoProvider {
	public static final String DEFAULT_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/iparty/image/";
	public static final String DEFAULT_DB_PATH = Environment.getExternalStorageDirectory().getPath() + "/iparty/db/";
	private static final String PREFS = "iparty";
	private SharedPreferences prefs;

	private DeviceInfoProvider(Context context) {
		this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * A view of the application's stored settings; every instance reads and writes the same ones.
	 */
	public static DeviceInfoProvider getInstance(Context context) {
		return new DeviceInfoProvider(context);
	}

	/**
	 * The stored value, or "" when there is none.
	 */
	public String getPref(String key) {
		return prefs.getString(key, "");
	}

	public void putPref(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void saveIcode(String code) {
		putPref("ipartyCode", code);
	}

	public String getIpartyCode() {
		return getPref("ipartyCode");
	}

	public void setUserId(String userId) {
		putPref("baidu.userId", userId);
	}

	public String getBaiduUserId() {
		return getPref("baidu.userId");
	}

	public void setChannelId(String channelId) {
		putPref("baidu.channelId", channelId);
	}

	public String getBaiduChannel() {
		return getPref("baidu.channelId");
	}

	/**
	 * The chat faces: face code (e.g. "[微笑]") to its drawable id, in the fixed panel order that
	 * the face panel, its pages and its click listener all index by position. A new map each call.
	 */
	public LinkedHashMap<String, Integer> getFaceMap() {
		LinkedHashMap<String, Integer> faceMap = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < SmileUtils.FACE_CODES.length; i++) {
			faceMap.put(SmileUtils.FACE_CODES[i], SmileUtils.FACE_ICONS[i]);
		}
		return faceMap;
	}
}
