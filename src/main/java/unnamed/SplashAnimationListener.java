/*
 * Decides what the splash screen does once its animation ends. Without a network connection it
 * shows a toast and closes. Otherwise it stores the first-run flag on the splash and posts a
 * message code to the splash's handler, which acts on it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.ui.Splash;

public class SplashAnimationListener implements Animation.AnimationListener {
    final Splash splash;

    public SplashAnimationListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!AppContext.getInstance().isNetworkAvailable()) {
            ToastUtils.show(splash, 2130838335, 2131165335);
            // Returns here so that no message is posted once the screen is closing.
            splash.finish();
            return;
        }
        // The first-run flag is AppContext's: true once, on a fresh install, which posts 1001;
        // later starts post 1000.
        splash.finished = AppContext.getInstance().checkFirstRun();
        if (!splash.finished) Splash.getHandler(splash).sendEmptyMessage(1000);
        else Splash.getHandler(splash).sendEmptyMessage(1001);
    }
}
