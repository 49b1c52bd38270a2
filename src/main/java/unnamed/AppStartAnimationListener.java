/*
 * Starts the main screen once the start-screen animation ends, by calling AppStart.launchMain with
 * the AppStart it was built with; repeat and start events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.brivirix.iparty.app.AppStart;

public class AppStartAnimationListener implements Animation.AnimationListener{
	final AppStart appStart;
	
	public AppStartAnimationListener(AppStart appStart) {
		super();
		this.appStart = appStart;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		AppStart.launchMain(appStart);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	
	}
}
