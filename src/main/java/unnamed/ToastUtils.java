/*
 * Wraps Toast for plain, resource and icon-with-text messages, and holds the current loading
 * dialog in one static field shared by showLoading and dismissLoading.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivirix.myview.mytoast.LoadingDialog;

/**
 * Toasts: plain, with an icon, and the one loading dialog shown while a request runs.
 */
public class ToastUtils {
	/**
	 * Null when no dialog is tracked; showLoading sets it and dismissLoading clears it.
	 */
	private static LoadingDialog loading;

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongToastRes(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
	}

	public static void show(Context context, int iconId, int textId) {
		showTipsToastText(context, iconId, context.getString(textId));
	}

	public static void showTipsToastText(Context context, int iconId, String text) {
		// Builds the toast's view in code, with the icon stacked above the text.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconId);
		TextView message = new TextView(context);
		message.setText(text);
		layout.addView(icon);
		layout.addView(message);
		Toast toast = new Toast(context);
		toast.setView(layout);
		// Centres the toast on screen with no offset.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showLoading(Context context) {
		// Closes any earlier dialog first, so a second call does not leave one showing with no
		// reference to it.
		dismissLoading();
		loading = new LoadingDialog(context);
		loading.show();
	}

	public static void dismissLoading() {
		if (loading != null) {
			if (loading.isShowing()) {
				loading.dismiss();
			}
			// Cleared even when the dialog was already hidden, so the next showLoading starts
			// fresh.
			loading = null;
		}
	}
}
