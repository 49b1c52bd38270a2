/*
 * Shows whether the user is verified through Weibo and lets them start that verification. A submit
 * click either authorizes with WeiboHelper or, once authorized, fetches the Weibo user info
 * through a SiteAuthRequestListener built with this activity. handleMessage, reached through
 * handler, answers what 1 with a dialog, and what -1 carries an ApiException. The dialog's
 * negative button, with request code 42, logs out and opens the login screen. Page pause and
 * resume are reported to StatService.
 */
package com.brivirix.iparty.site;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.sina.weibo.sdk.net.RequestListener;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.ApiException;
import unnamed.ActivityLauncher;
import unnamed.SiteAuthRequestListener;
import unnamed.WeiboHelper;

public class SiteAuthActivity extends FragmentActivity implements Callback, OnClickListener, ISimpleDialogListener {
	private TextView statusView;
	private Handler handler;

	public static Handler getHandler(SiteAuthActivity activity) {
		return activity.handler;
	}

	private void initViews() {
		findViewById(R.id.activity_base_title_back_iv).setOnClickListener(this);
		
		findViewById(R.id.activity_site_auth_weibo_submit).setOnClickListener(this);

		statusView = (TextView) findViewById(R.id.activity_site_auth_weibo_status);
	}

	private void initData() {
		handler = new Handler(this);
		AppContext app = AppContext.getInstance();
		
		// 已认证 is shown only when the built user's auth type is 1 and WeiboHelper also reports
		// authorization; any other combination shows 未认证.
		if(app.buildUser().getAuthType() == 1 && WeiboHelper.isAuthorized(this)){
			statusView.setText("已认证");
		} else {
			statusView.setText("未认证");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == 1){
			  // Request code 42 ties this dialog to onNegativeButtonClicked, so both must change
			  // together.
			  SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).
			    	setTitle("认证成功").
			    	setMessage("请重新登录更改用户身份！").
			    	setPositiveButtonText("取消").
			    	setNegativeButtonText("确定").
			    	setRequestCode(42).
			    	setTag("custom-tag").
			    	show();
		} else if(msg.what == -1){
			ApiException task = (ApiException)msg.obj;
			AppContext app = AppContext.getInstance();
			if(app.isLoggedIn()){
				// Acted on only for a logged-in user; otherwise the error is dropped.
				task.handle(this);
			}
		}
		
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_base_title_back_iv:
			finish();
			break;
			
		case R.id.activity_site_auth_weibo_submit:
			if(WeiboHelper.isAuthorized(this)){
				WeiboHelper.getUserInfo(this, requestListener);
			} else {
				WeiboHelper.authorizeIfNeeded(this);
			}
			
			break;
		}
	}
	
	/**
	 * Created at construction with this activity, before onCreate runs, so it is ready for the
	 * first submit click.
	 */
	RequestListener requestListener = new SiteAuthRequestListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android throws; setTheme is
		// also placed before the layout is inflated.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.setTheme(R.style.Theme_Custom);  

		setContentView(R.layout.activity_site_auth);

		initViews();
		initData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// StatService.onPause and onResume are called from the matching lifecycle methods, so each
		// pause has its resume.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// the negative button is the confirm button: log out and log in again
		if(requestCode == 42){
			AppContext app = (AppContext)getApplication();
			app.logout();
			ActivityLauncher.startLogin((Context) this);
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
	
	}
}
