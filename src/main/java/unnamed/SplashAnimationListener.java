package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;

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
        if (!MessageUtils.isNetworkAvailable(splash)) {
            ToastUtils.show(splash, 2130838335, 2131165335);
            splash.finish();
        }
        SharedPreferences sharedPrefs = splash.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // isFirstIn defaults to true, so a fresh install posts 1001; 1000 is posted only once
        // false is stored.
        splash.finished = sharedPrefs.getBoolean("isFirstIn", true);
        if (!splash.finished) Splash.getHandler(splash).sendEmptyMessage(1000);
        else Splash.getHandler(splash).sendEmptyMessage(1001);
    }
}
