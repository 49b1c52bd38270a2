package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.dataprovider.json.struct.Login_loginRequest;
import com.brivirix.iparty.app.AppContext;

/**
 * Logs in through the dispatcher (Public/login) with the push ids this device registered, and
 * gives lists and user names the app's common look.
 */
public class AppManager2 {
	private static AppManager2 instance;

	public static synchronized AppManager2 getInstance() {
		if (instance == null) {
			instance = new AppManager2();
		}
		return instance;
	}

	public void login(int type, String account, String password, UpdateListener listener) {
		AppContext app = AppContext.getInstance();
		DeviceInfoProvider device = DeviceInfoProvider.getInstance(app);
		Login_loginRequest request = new Login_loginRequest();
		request.setLoginType(type);
		request.setLoginContent(account);
		request.setPassword(password);
		request.setBaiduUserId(device.getBaiduUserId());
		request.setBaiduChannel(device.getBaiduChannel());
		request.setOsType(3);
		app.getDataManager().sendRequest(request, listener);
	}

	/**
	 * Gives a list the app's look: no highlight behind a pressed row and no black fill while it
	 * scrolls over a custom background (rows draw their own pressed state).
	 */
	public void attachListView(ListView listView) {
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(Color.TRANSPARENT);
	}

	/**
	 * Shows the sex as an icon to the right of the text: 0 男, 1 女, any other value 其他.
	 */
	public void applyGender(Context context, TextView textView, int sex) {
		int drawableId;
		if (sex == 0) {
			drawableId = R.drawable.act_per_ic_normal_male;
		} else if (sex == 1) {
			drawableId = R.drawable.act_per_ic_normal_fem;
		} else {
			drawableId = R.drawable.act_per_ic_normal_n;
		}
		Drawable drawable = context.getResources().getDrawable(drawableId);
		// setCompoundDrawables draws with the drawable's bounds, so they must be set first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Shows the sex as its label, as the sex picker names it: 0 男, 1 女, any other value 其他.
	 */
	public void setSexText(Activity activity, TextView textView, int sex) {
		if (sex == 0) {
			textView.setText("男");
		} else if (sex == 1) {
			textView.setText("女");
		} else {
			textView.setText("其他");
		}
	}
}
