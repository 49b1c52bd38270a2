/*
 * Collects an ID card number and the answer to a password hint question, then moves on to choosing
 * a new payment password. On create it starts SiteAccountInfoThread with this activity.
 * handleMessage runs for messages posted to handler and shows the returned question. On submit,
 * verifyInput checks the inputs, stores idCard and answer in fields and starts
 * SiteAccountPasswordFindbackThread. A later message 2 forwards idCard, question and answer to
 * SiteAccountPasswordSet2Activity, and the static getters expose the handler and these fields to
 * code outside the class.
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
import unnamed.IdCardChecker;
import unnamed.SiteAccountInfoThread;
import unnamed.SiteAccountPasswordFindbackThread;
import unnamed.ToastUtils;
import unnamed.ValueUtils;

public class SiteAccountPasswordFindbackActivity extends Activity implements
		Callback, OnClickListener {
	private TextView questionView;
	private EditText answerInput;

	/**
	 * Set only by message 1, so it stays null until the question arrives; message 2 forwards
	 * whatever it holds at that moment.
	 */
	private String question;
	/**
	 * answer and idCard are filled by verifyInput before any check runs, so they hold the last
	 * submitted text even when a check fails.
	 */
	private String answer;
	private EditText idCardInput;
	private String idCard;

	private Handler handler;

	public static Handler getHandler(SiteAccountPasswordFindbackActivity activity) {
		return activity.handler;
	}

	private void initViews() {
		initTitleBar();

		idCardInput = (EditText) findViewById(R.id.activity_site_account_payment_password_find_back_input_userid);
		answerInput = (EditText) findViewById(R.id.activity_site_account_payment_password_find_back_input_answer);
		questionView = (TextView) findViewById(R.id.activity_site_account_payment_password_find_back_input_question);
		findViewById(R.id.activity_site_account_payment_password_find_back_submit).setOnClickListener(this);
		findViewById(R.id.activity_site_account_submit).setOnClickListener(this);

		// Handler(this), built on the main thread, routes messages to handleMessage below; it
		// stays null until initViews has run.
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

	private void requestQuestion() {
		new SiteAccountInfoThread(this).start();
	}

	private void verifyInput() {
		idCard = idCardInput.getText().toString();
		answer = answerInput.getText().toString();

		// Checks stop at the first failure: blank ID, then an ID rejected by IdCardChecker, then a
		// blank answer. Only when all three pass is the thread started with this activity.
		if (ValueUtils.isBlank(idCard)) {
			ToastUtils.showTipsToastText(this, R.drawable.message_error,
					"请输入身份证号码！");
		} else if (!IdCardChecker.isIdCard(idCard)) {
			ToastUtils.showTipsToastText(this, R.drawable.message_error,
					"请输入正确的身份证号码！");
		} else if (ValueUtils.isBlank(answer)) {
			ToastUtils.showTipsToastText(this, R.drawable.message_error,
					"请密码提示问题！");
		} else {
			new SiteAccountPasswordFindbackThread(this).start();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what 1 carries the question text, 2 opens the next step, and -1 carries an ApiException.
		switch (msg.what) {
		case 1:
			// the password hint question loaded from the server
			String question = msg.obj.toString();
			// The local question shadows the field, so this.question is needed to store it; the
			// value is kept only when questionView exists.
			if (this.questionView != null) {
				this.questionView.setText(question);
				this.question = question;
			}

			break;

		case 2:
			Intent intent = new Intent(this,
					SiteAccountPasswordSet2Activity.class);
			// No "from" extra is added here, so getFrom in SiteAccountPasswordSet2Activity returns
			// null for this path, unlike the "set" value sent by SiteAccountPasswordSet1Activity.
			intent.putExtra("idCard", idCard);
			intent.putExtra("question", this.question);
			intent.putExtra("answer", answer);
			startActivity(intent);
			finish();

			break;

		case -1:
			ApiException task = (ApiException) msg.obj;
			AppContext app = AppContext.getInstance();
			// The exception is acted on only for a logged-in user; otherwise the message is
			// dropped without feedback.
			if (app.isLoggedIn()) {
				task.handle(this);
			}
			break;
		}

		// Returning false lets the Handler's own handleMessage run as well, which is empty for a
		// plain Handler.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_base_title_back_iv:
			finish();
			break;

		case R.id.activity_site_account_submit:
			verifyInput();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_account_payment_password_find_back);

		// initViews runs first so that handler and the input views exist before the background
		// thread is started with this activity.
		initViews();
		requestQuestion();
	}

	public static String getQuestion(SiteAccountPasswordFindbackActivity activity) {
		return activity.question;
	}

	public static String getIdCard(SiteAccountPasswordFindbackActivity activity) {
		return activity.idCard;
	}

	public static String getAnswer(SiteAccountPasswordFindbackActivity activity) {
		return activity.answer;
	}
}
