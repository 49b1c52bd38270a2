package unnamed;

import java.util.Locale;

/**
 * Tells chat contents apart: a text message carries plain text, a voice or image message carries
 * the file's address (a local path or the uploaded file's URL), recognised by its extension.
 */
public class MediaUtils {

	private static final String[] VOICE_EXTENSIONS = { ".amr", ".aac", ".mp3", ".m4a", ".3gp", ".wav" };
	private static final String[] IMAGE_EXTENSIONS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	/** Whether the content names a voice file, e.g. ".../20240305143000.amr". Null is not. */
	public static boolean isVoice(String content) {
		return endsWithAny(content, VOICE_EXTENSIONS);
	}

	/** Whether the content names an image file, e.g. ".../photo.jpg". Null is not. */
	public static boolean isImage(String content) {
		return endsWithAny(content, IMAGE_EXTENSIONS);
	}

	private static boolean endsWithAny(String content, String[] extensions) {
		if (content == null) {
			return false;
		}
		String path = content.trim().toLowerCase(Locale.US);
		// A URL may carry a query after the file name.
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		for (int i = 0; i < extensions.length; i++) {
			if (path.endsWith(extensions[i])) {
				return true;
			}
		}
		return false;
	}
}
