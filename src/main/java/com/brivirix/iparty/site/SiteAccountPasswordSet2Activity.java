/*
 * Final step of setting a payment password. It takes idCard, question, answer and from from the
 * launching Intent, lets the user type a password twice, and starts SiteAccountPasswordSetThread
 * with this activity once the local checks pass. It is reached from
 * SiteAccountPasswordSet1Activity with from set to "set", and from
 * SiteAccountPasswordFindbackActivity without from. handleMessage, reached through handler, closes
 * on success or hands an ApiException to handle. Static getters expose the carried values, the
 * password view and the handler; the confirmation view stays private.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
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
import unnamed.SiteAccountPasswordSetThread;
import unnamed.ToastUtils;
import unnamed.ValueUtils;

public class SiteAccountPasswordSet2Activity extends Activity implements
		Callback, OnClickListener {
	private EditText passwordInput;
	private EditText confirmInput;

	private String idCard;
	private String question;

	private String answer;
	private Handler handler;

	public static EditText getPasswordInput(SiteAccountPasswordSet2Activity activity) {
		return activity.passwordInput;
	}

	public static Handler getHandler(SiteAccountPasswordSet2Activity activity) {
		return activity.handler;
	}

	/**
	 * Null when the launching Intent had no from extra, as in the find-back path.
	 */
	private String from;

	private void initViews() {
		initTitleBar();

		passwordInput = (EditText) findViewById(R.id.activity_site_account_payment_password_set_2_input_password);
		confirmInput = (EditText) findViewById(R.id.activity_site_account_payment_password_set_2_input_confirm);

		findViewById(R.id.activity_site_account_submit).setOnClickListener(this);

		// Created after onCreate has read the extras, so by the time submit can start the thread,
		// both handler and the carried values are set.
		handler = new Handler(this);
	}

	private void initTitleBar() {
		findViewById(R.id.activity_base_title_back_iv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_tv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_iv_left).setOnClickListener(this);

		ImageView ivLeft = (ImageView) findViewById(R.id.activity_base_title_image_front);
		ivLeft.setImageResource(R.drawable.activity_base_title_blue_back);

		TextView title = (TextView) findViewById(R.id.activity_base_title_content);
		title.setText("支付密码设定");
		title.setTextColor(Color.BLACK);
		
		((ImageView) findViewById(R.id.activity_base_title_setting)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.activity_base_title_share)).setVisibility(View.INVISIBLE);
	}

	private void submit() {
		String password = passwordInput.getText().toString();
		String confirm = confirmInput.getText().toString();

		// Checks stop at the first failure: blank password, bad length, blank confirmation, then
		// mismatch.
		if (ValueUtils.isBlank(password)) {
			ToastUtils.showTipsToastText(
					SiteAccountPasswordSet2Activity.this,
					R.drawable.message_error, "请输入密码！");
		} else if (password.length() < 8 || password.length() > 16) {
			ToastUtils.showTipsToastText(
					SiteAccountPasswordSet2Activity.this,
					R.drawable.message_error, "密码长度有误！");
		} else if (ValueUtils.isBlank(confirm)) {
			ToastUtils.showTipsToastText(
					SiteAccountPasswordSet2Activity.this,
					R.drawable.message_error, "请再次输入密码！");
		} else if (!password.equals(confirm)) {
			ToastUtils.showTipsToastText(
					SiteAccountPasswordSet2Activity.this,
					R.drawable.message_error, "对不起您两次输入的密码不一致！");
		} else {
			new SiteAccountPasswordSetThread(this).start();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what 1 means success: show a toast, then close. what -1 carries an ApiException.
		if (msg.what == 1) {
			ToastUtils.showTipsToastText(this, 2130838337,
					"支付密码设置成功！");
			finish();
		} else if (msg.what == -1) {
			ApiException task = (ApiException) msg.obj;
			AppContext app = AppContext.getInstance();
			if (app.isLoggedIn()) {
				// With no logged-in user the error is dropped and the screen stays open.
				task.handle(this);
			}
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_account_payment_password_set_2);

		// Extras are read before initViews; any extra absent from the Intent leaves its field
		// null.
		Intent intent = getIntent();
		idCard = intent.getStringExtra("idCard");
		question = intent.getStringExtra("question");
		answer = intent.getStringExtra("answer");
		from = intent.getStringExtra("from");

		initViews();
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

	public static String getIdCard(SiteAccountPasswordSet2Activity activity) {
		return activity.idCard;
	}

	public static String getQuestion(SiteAccountPasswordSet2Activity activity) {
		return activity.question;
	}

	public static String getFrom(SiteAccountPasswordSet2Activity activity) {
		return activity.from;
	}

	public static String getAnswer(SiteAccountPasswordSet2Activity activity) {
		return activity.answer;
	}

}
