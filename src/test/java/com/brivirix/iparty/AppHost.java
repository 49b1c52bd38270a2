package com.brivirix.iparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.brivirix.iparty.app.AppContext;
import com.google.gson.JsonObject;

import server.ApiServer;
import server.PublicActions;
import unnamed.ApiException;
import unnamed.EncodeUtils;

/**
 * Does the host's part for the app under Robolectric: starts the replacement server, starts the
 * launcher, lets the clock and the main looper run, and starts each activity the app asks for.
 */
public class AppHost {
	public final ApiServer server = new ApiServer();
	private final List<Activity> activities = new ArrayList<Activity>();

	public AppHost() throws IOException {
		server.start();
		System.setProperty("iparty.server", server.getBaseUrl());
	}

	public void stop() {
		System.clearProperty("iparty.server");
		server.stop();
	}

	/**
	 * A user registered on the server and logged in on this device, as a finished password login
	 * leaves it (Public/login through the app's own call, then the stored user).
	 */
	public JsonObject signIn(String phone, String password, String name) throws ApiException {
		JsonObject user = PublicActions.createUser(server.store, phone, "", EncodeUtils.encode(password), name);
		AppContext app = AppContext.getInstance();
		app.saveUser(app.loadUser(phone, password, 0));
		return user;
	}

	public Activity launch(Class<? extends Activity> launcher) {
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		activities.add(activity);
		return activity;
	}

	/** Runs the app for the given time, in steps, as a device would. */
	public void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			startRequested();
		}
	}

	/** Runs until an activity of the class is on top, or the time is up. */
	public boolean runUntil(Class<? extends Activity> type, long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			if (top() != null && type.isInstance(top())) {
				return true;
			}
			run(50);
		}
		return top() != null && type.isInstance(top());
	}

	private void startRequested() {
		for (int i = 0; i < activities.size(); i++) {
			Intent intent = shadowOf(activities.get(i)).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null) {
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class);
					activities.add(Robolectric.buildActivity(type, intent).setup().get());
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** The newest activity that is not finishing. */
	public Activity top() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (!activities.get(i).isFinishing()) {
				return activities.get(i);
			}
		}
		return null;
	}

	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts a person sees: the showing dialog's, else the top screen's. */
	public List<String> visibleTexts() {
		List<String> texts = new ArrayList<String>();
		View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws the top screen at 480x800 into a PNG. */
	public void screenshot(String path) throws IOException {
		View root = top().getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
