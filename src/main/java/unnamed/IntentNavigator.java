/*
 * Static helpers that start the app's screens from a Context or an Activity. Screens that return a
 * result are started with startActivityForResult and a fixed request code, which the caller's
 * onActivityResult must match: 10 for capture, 50 for theme choice, 80 for the map and 60 for
 * publish time. The other helpers use startActivity and pass ids or texts as extras under fixed
 * keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivirix.iparty.assistant.OrderInfoActivity;
import com.brivirix.iparty.iparty.IpartyInfoActivity;
import com.brivirix.iparty.iparty.IpartyPublishTimeActivity;
import com.brivirix.iparty.ishare.IshareInfoActivity;
import com.brivirix.iparty.ishare.IshareThemeActivity;
import com.brivirix.iparty.login.Login;
import com.brivirix.iparty.main.Main;
import com.brivirix.iparty.map.BasicMapActivity;
import com.brivirix.iparty.personal.PersonalActivity;
import com.brivirix.myui.MyWebViewActivity;
import com.zxing.activity.CaptureActivity;

public final class IntentNavigator {

	public static void openCapture(Activity activity) {
		activity.startActivityForResult(new Intent(activity, CaptureActivity.class),
				10);
	}

	public static void openIshareTheme(Activity fragmentActivity, String[] themeArray) {
		Intent themeIntent = new Intent(fragmentActivity,
				IshareThemeActivity.class);
		// A null array leaves the extra out, so the theme screen must cope with a missing
		// themeArray.
		if (themeArray != null) {
			themeIntent.putExtra("themeArray", themeArray);
		}
		fragmentActivity.startActivityForResult(
				themeIntent, 50);
	}

	public static void openLogin(Context context) {
		Intent intent = new Intent(context, Login.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing Login instance in the task to the front and
		// finishes the activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	public static void openPersonal(Context context, int userId) {

	      Intent intent = new Intent(context, PersonalActivity.class);
	      intent.putExtra("user_id", userId);
	      context.startActivity(intent);
	      

	}
	
	public static void openWebView(Context context, String title, String url) {
		Intent intent = new Intent(context,
				MyWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);

	}

	public static void openBasicMap(Activity activity) {
		activity.startActivityForResult(new Intent(activity, BasicMapActivity.class),
				80);
	}

	public static void openMain(Context context) {
		Intent intent = new Intent(context, Main.class);
		// Uses the same clear-top behaviour as openLogin, applied to Main.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	public static void openIpartyInfo(Context context, int partyId) {
		Intent intent = new Intent(context,
				IpartyInfoActivity.class);
		intent.putExtra("partyId", partyId);
		context.startActivity(intent);

	}

	public static void openPublishTime(Activity activity) {
		activity.startActivityForResult(new Intent(activity,
				IpartyPublishTimeActivity.class),
				60);

	}

	public static void openIshareInfo(Context context, int shareId) {
		Intent intent = new Intent(context,
				IshareInfoActivity.class);
		intent.putExtra("shareId", shareId);
		context.startActivity(intent);
	}

	public static void openOrderInfo(Context context, int orderId) {
		Intent intent = new Intent(context,
				OrderInfoActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}
}
