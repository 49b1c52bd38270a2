/*
 * Splash screen that fades the appstart layout from 30% to full opacity over 1.5 seconds and
 * passes itself to an AppStartAnimationListener; the static launchMain lets other classes reach
 * the private goToMain, which opens Main.
 */
package com.brivirix.iparty.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brivirix.iparty.R;
import com.brivirix.iparty.main.Main;

import unnamed.AppStartAnimationListener;

public class AppStart extends Activity {

	private void goToMain() {
		this.startActivity(new Intent(this, Main.class));
		// Finishing means Back from Main does not return to the splash.
		this.finish();
	}

	public static void launchMain(AppStart app) {
		app.goToMain();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.appstart, null);
		setContentView(view);
		AlphaAnimation aa = new AlphaAnimation(0.3F, 1.0F);
		aa.setDuration(1500L);
		view.startAnimation(aa);
		aa.setAnimationListener(new AppStartAnimationListener(this));

	}
}
