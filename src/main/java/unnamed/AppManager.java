/*
 * Process-wide stack of open activities; exitApp pops and finishes them newest first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The open screens, in the order they were opened; exitApp closes them all.
 */
public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exitApp(Context context) {
		while (!activities.isEmpty()) {
			Activity activity = activities.pop();
			// Activities already finishing are skipped.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// The caller is finished too, even when it never registered.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
