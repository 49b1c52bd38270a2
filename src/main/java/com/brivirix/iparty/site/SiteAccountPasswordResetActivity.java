/*
 * Changes the payment password: the user enters the old password and then the new one twice.
 * submit validates these locally and only then starts SiteAccountPasswordResetThread with this
 * activity. handleMessage, reached through handler, shows success and closes on what 1, and on
 * what -1 passes the ApiException to its handle method. The old and new password views and the
 * handler are exposed through static getters; the confirmation view is not.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import unnamed.ApiException;
import unnamed.SiteAccountPasswordResetThread;
import unnamed.ToastUtils;
import unnamed.ValueUtils;

public class SiteAccountPasswordResetActivity extends Activity implements
		Callback, OnClickListener {
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	private Handler handler;

	public static Handler getHandler(SiteAccountPasswordResetActivity activity) {
		return activity.handler;
	}

	public static EditText getOldPasswordInput(SiteAccountPasswordResetActivity activity) {
		return activity.oldPasswordInput;
	}

	public static EditText getNewPasswordInput(SiteAccountPasswordResetActivity activity) {
		return activity.newPasswordInput;
	}

	private void initViews() {
		initTitleBar();

		oldPasswordInput = (EditText) findViewById(R.id.activity_site_account_payment_password_reset_input_old);
		newPasswordInput = (EditText) findViewById(R.id.activity_site_account_payment_password_reset_input_new);
		confirmPasswordInput = (EditText) findViewById(R.id.activity_site_account_payment_password_reset_input_new_confirm);
		findViewById(R.id.activity_site_account_payment_password_reset_input_back_submit).setOnClickListener(this);
		findViewById(R.id.activity_site_account_submit).setOnClickListener(this);

		// Created in initViews from onCreate, before any submit click can start the thread.
		handler = new Handler(this);
	}

	private void initTitleBar() {
		findViewById(R.id.activity_base_title_back_iv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_tv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_iv_left).setOnClickListener(this);

		ImageView ivLeft = (ImageView) findViewById(R.id.activity_base_title_image_front);
		ivLeft.setImageResource(R.drawable.activity_base_title_blue_back);

		TextView title = (TextView) findViewById(R.id.activity_base_title_content);
		title.setText("支付密码");
		title.setTextColor(Color.BLACK);
		
		((ImageView) findViewById(R.id.activity_base_title_setting)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.activity_base_title_share)).setVisibility(View.INVISIBLE);
	}

	private void submit() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();

		// Checks stop at the first failure, in this order: blank old password, blank new password,
		// bad length, blank confirmation, mismatch.
		if (ValueUtils.isBlank(oldPassword)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordResetActivity.this,
					R.drawable.message_error, "请输入原密码！");
		} else if (ValueUtils.isBlank(newPassword)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordResetActivity.this,
					R.drawable.message_error, "请输入新密码！");
		} else if (newPassword.length() < 8 || newPassword.length() > 16) {
			ToastUtils.showTipsToastText(SiteAccountPasswordResetActivity.this,
					R.drawable.message_error, "密码长度有误！");

		} else if (ValueUtils.isBlank(confirmPassword)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordResetActivity.this,
					R.drawable.message_error, "请再次输入密码！");
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordResetActivity.this,
					R.drawable.message_error, "对不起您两次输入的密码不一致！");
		} else {
			new SiteAccountPasswordResetThread(this).start();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what 1 means success: show a toast, then close. what -1 carries an ApiException.
		if (msg.what == 1) {
			ToastUtils.showTipsToastText(this, R.drawable.message_success,
					"支付密码设置成功！");
			finish();
		} else if (msg.what == -1) {
			ApiException task = (ApiException) msg.obj;
			AppContext app = AppContext.getInstance();
			// Errors are acted on only while the user is logged in; otherwise nothing is shown and
			// the screen stays open.
			if (app.isLoggedIn()) {
				task.handle(this);
			}
		}

		// Returning false lets the handler's own handleMessage also run, which a plain Handler
		// leaves empty.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_base_title_back_iv:
			finish();
			break;

		case R.id.activity_site_account_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_account_payment_password_reset);

		initViews();
	}
}
