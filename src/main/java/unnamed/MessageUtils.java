/*
 * Shows short toasts from text or a string resource, and reads the screen's pixel width from the
 * display metrics.
 */
package unnamed;

import android.content.Context;

public class MessageUtils {

	public static void showMessage(Context context, String text) {
		ToastUtils.showShortToast(context, text);
	}

	public static void showMessage(Context context, int textId) {
		// Resolves the resource, then takes the text path.
		showMessage(context, context.getString(textId));
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
