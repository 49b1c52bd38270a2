/*
 * Shows a splash layout with a fade animation while a POST request runs, and moves on in response
 * to Handler messages. onCreate creates the Handler before sending the request and starting the
 * animation, so getHandler returns a non-null value to code holding this activity. handleMessage
 * opens GuideActivity and finishes on what 1001, and runs UpdateChecker on what 1000. Push service
 * start and stop are reported in onStart and onStop.
 */
package com.brivirix.iparty.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivirix.iparty.R;

import unnamed.ApiConfig;
import unnamed.FadeAnimation;
import unnamed.SplashAnimationListener;
import unnamed.SplashConfigCallback;
import unnamed.UpdateChecker;

public class Splash extends Activity implements Handler.Callback {

	private RelativeLayout splashLayout;
	private Handler handler;

	FadeAnimation splashAnimation = new FadeAnimation(2000L);
	public boolean finished = false;
	private RequestCallBack requestCallback = new SplashConfigCallback(this);

	public static Handler getHandler(Splash splash) {
		return splash.handler;
	}

	private void handleIntent(Intent intent) {

	}

	private void startSplashAnimation() {
		splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
		// The listener is attached before startAnimation so it is in place when the animation
		// begins.
		splashAnimation.animation.setAnimationListener(
				new SplashAnimationListener(this));

		splashLayout.startAnimation(splashAnimation.animation);
	}

	public void requestIcode() {

		HttpUtils httpUtils = new HttpUtils();
		// The address passes through ApiConfig.rewrite first, and the response goes to
		// requestCallback, which was built with this activity.
		httpUtils.send(HttpMethod.POST, ApiConfig.rewrite("http://www.service-host.example/mobile.php//Public/echoIcode"), requestCallback);

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			Intent intent = new Intent(Splash.this, GuideActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1000:

			new UpdateChecker(Splash.this).checkVersion();
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this one.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		handler = new Handler(this);
		requestIcode();

		startSplashAnimation();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with PushManager.activityStoped in onStop.
		PushManager.activityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PushManager.activityStoped(this);
	}
}
