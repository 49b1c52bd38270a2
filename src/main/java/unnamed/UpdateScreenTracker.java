package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the screens of the application for UpdateManager. Main starts the version check and
 * closes at once, so the check's dialogs need the screen that followed it: when a screen comes up
 * while the manager's context is a closing screen, it becomes the manager's context, and a prompt
 * that was waiting for a screen is shown on it.
 */
class UpdateScreenTracker implements Application.ActivityLifecycleCallbacks {
    final UpdateManager manager;
    final Application application;

    UpdateScreenTracker(UpdateManager manager, Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (manager.context instanceof Activity && ((Activity) manager.context).isFinishing()) {
            manager.context = activity;
        }
        if (manager.promptPending) {
            manager.promptPending = false;
            manager.showUpdateDialog();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
