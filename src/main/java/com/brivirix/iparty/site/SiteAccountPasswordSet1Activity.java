/*
 * First step of setting a payment password: the user types an ID card number, picks a hint
 * question from a fixed list and types an answer. The question field cannot be typed in. A click
 * on it opens a WheelPicker over questions, whose SiteAccountPasswordSet1Listener receives this
 * activity, and getQuestionInput exposes that field. submit validates the three values, passes
 * them with from set to "set" to SiteAccountPasswordSet2Activity and closes; nothing is sent to a
 * server here.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;

import unnamed.IdCardChecker;
import unnamed.SiteAccountPasswordSet1Listener;
import unnamed.ToastUtils;
import unnamed.ValueUtils;

public class SiteAccountPasswordSet1Activity extends Activity implements
		OnClickListener {
	private EditText idCardInput;
	private EditText questionInput;
	private EditText answerInput;

	/**
	 * Seven fixed choices fed to ArrayWheelAdapter; the question sent on is whatever text
	 * questionInput holds at submit.
	 */
	private String[] questions = { "你母亲的姓名是？", "你父亲的姓名是？", "你的初恋是？", "你的出生地是？",
			"你小学校名是？", "你的小名是？", "你最喜欢的明星是？" };

	private void initViews() {
		initTitleBar();

		idCardInput = (EditText) findViewById(R.id.activity_site_account_payment_password_find_back_input_userid);
		questionInput = (EditText) findViewById(R.id.activity_site_account_payment_password_find_back_input_answer);
		// the question is chosen from a wheel picker, not typed
		questionInput.setOnClickListener(this);
		// Without focus the keyboard does not open, and the tap reaches onClick so the picker can
		// be shown.
		questionInput.setFocusable(false);
		
		answerInput = (EditText) findViewById(R.id.activity_site_account_payment_password_reset_input_new_confirm);

		findViewById(R.id.activity_site_account_submit).setOnClickListener(this);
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
		String idCard = idCardInput.getText().toString();
		String question = questionInput.getText().toString();
		String answer = answerInput.getText().toString();

		// No separate blank check comes before IdCardChecker, so an empty ID shows the 身份证号有误
		// toast; the later checks run only once the ID passes.
		if (!IdCardChecker.isIdCard(idCard)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordSet1Activity.this,
					R.drawable.message_error, "身份证号有误！");
		} else if (ValueUtils.isBlank(question)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordSet1Activity.this,
					R.drawable.message_error, "请选择密码提示问题！");
		} else if (ValueUtils.isBlank(answer)) {
			ToastUtils.showTipsToastText(SiteAccountPasswordSet1Activity.this,
					R.drawable.message_error, "请设定问题答案！");
		} else {
			Intent intent = new Intent(this,
					SiteAccountPasswordSet2Activity.class);
			intent.putExtra("idCard", idCard);
			intent.putExtra("question", question);
			intent.putExtra("answer", answer);
			// With from set to "set" here, getFrom in SiteAccountPasswordSet2Activity returns
			// "set" for this path and null for the find-back path.
			intent.putExtra("from", "set");
			startActivity(intent);
			// Finishing here means that going back from the next step skips this screen.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_base_title_back_iv:
			finish();
			break;

		// This case id is the same one assigned to questionInput in initViews; renaming one
		// without the other stops the picker from opening.
		case R.id.activity_site_account_payment_password_find_back_input_answer:
			new WheelPicker(SiteAccountPasswordSet1Activity.this, 1,
					new ArrayWheelAdapter(questions),
					new SiteAccountPasswordSet1Listener(
							SiteAccountPasswordSet1Activity.this))
					.showAt(v);
			break;

		case R.id.activity_site_account_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_account_payment_password_set_1);

		initViews();
	}

	public static EditText getQuestionInput(SiteAccountPasswordSet1Activity activity) {
		return activity.questionInput;
	}
}
