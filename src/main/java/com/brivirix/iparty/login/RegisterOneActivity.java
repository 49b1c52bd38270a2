/*
 * Runs the first step of either registering or resetting a password. The "registerType" extra
 * picks the mode: 0 for phone sign-up, 1 for email sign-up, 2 for phone reset and 3 for email
 * reset. The mode sets the labels and the check applied to the typed value. A valid value is
 * stored in a new RegisterUserInfo and a confirmation dialog with request code 4 is shown.
 * Confirming starts RegisterTwoActivity with that object and the type.
 */
package com.brivirix.iparty.login;

import unnamed.ValueUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.iparty.info.RegisterUserInfo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.CommonUtils;
import unnamed.IntentNavigator;

public class RegisterOneActivity extends FragmentActivity implements
		ISimpleDialogListener {

	@ViewInject(R.id.tab_title)
	private TextView titleView;
	@ViewInject(R.id.text_hint)
	private TextView prefixView;
	@ViewInject(R.id.text_input)
	private EditText inputField;
	@ViewInject(R.id.text_tips)
	private TextView hintView;
	@ViewInject(R.id.tab_agree)
	private TextView agreeCheckView;
	@ViewInject(R.id.tab_terms)
	private TextView termsView;

	/**
	 * Starts true. The reset modes hide the agree toggle, so in those modes it stays true and
	 * never blocks the register button.
	 */
	private boolean agreed = true;

	private String inputValue;
	private int registerType;
	private RegisterUserInfo userInfo;

	private void initData() {
		userInfo = new RegisterUserInfo();
		setupByRegisterType();
	}

	/**
	 * Types 0 and 2 show a phone prefix and icon, and types 1 and 3 show a mail icon with no
	 * prefix. The reset types also hide the agreement views. Any other value leaves the layout's
	 * defaults.
	 */
	private void setupByRegisterType() {
		registerType = getIntent().getIntExtra("registerType", 0);

		if (registerType == 0) {// 单纯的手机注册

			titleView.setText("手机号");
			prefixView.setText("+86");

			Drawable d = getResources().getDrawable(
					R.drawable.register_iphone_btn);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			prefixView.setCompoundDrawables(d, null, null, null);

			inputField.setHint("输入手机号码");
			hintView.setText("输入你的手机号码，免费注册iParty，iParty不会在任何地方泄露你的号码。");

		} else if (registerType == 1) {// 单纯的邮箱注册

			titleView.setText("邮箱");
			prefixView.setText("");

			Drawable d = getResources().getDrawable(
					R.drawable.register_mail_btn);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			prefixView.setCompoundDrawables(d, null, null, null);

			inputField.setHint("输入邮箱");
			hintView.setText("输入你的邮箱，免费注册iParty。");

		} else if (registerType == 2) {// 重设密码，手机

			titleView.setText("重设密码");
			prefixView.setText("+86");

			Drawable d = getResources().getDrawable(
					R.drawable.register_iphone_btn);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			prefixView.setCompoundDrawables(d, null, null, null);

			inputField.setHint("输入手机号码");
			hintView.setText("输入与iparty账号绑定的手机号。");

			agreeCheckView.setVisibility(View.GONE);
			termsView.setVisibility(View.GONE);

		} else if (registerType == 3) {// 重设密码，邮箱
			titleView.setText("重设密码");
			prefixView.setText("");

			Drawable d = getResources().getDrawable(
					R.drawable.register_mail_btn);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			prefixView.setCompoundDrawables(d, null, null, null);

			inputField.setHint("输入邮箱");
			hintView.setText("输入与iparty账号绑定的邮箱。");

			agreeCheckView.setVisibility(View.GONE);
			termsView.setVisibility(View.GONE);
		}
	}

	private void showConfirmDialog() {
		String msg = "";
		// A type outside 0 to 3 leaves the message empty.
		if (registerType == 0 || registerType == 2) {
			msg = "我们将发送验证短信到这个号码：\n" + inputValue;
		} else if (registerType == 1 || registerType == 3) {
			msg = "我们将发送验证码到这个邮箱：\n" + inputValue;
		}
		// The positive button carries the cancel label and does nothing; the negative button
		// carries the confirm label and is the one that moves on. The code 4 tells this dialog
		// apart from the error dialogs, which set no code.
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setMessage(msg).setPositiveButtonText("取消")
				.setNegativeButtonText("确定").setRequestCode(4).show();
	}

	@OnClick({R.id.back, R.id.register, R.id.tab_agree, R.id.tab_terms})
	public void btnClick(View view) {

		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.register:

			// The agreement check runs before the input is read, so nothing is validated while the
			// box is unticked.
			if (agreed) {

				inputValue = inputField.getText().toString();

				// Phone modes store the phone and email modes store the email, so only one contact
				// field is filled. A type outside 0 to 3 does nothing on this tap.
				if (registerType == 0 || registerType == 2) {
					if (CommonUtils.isPhoneNumber(inputValue)) {

						userInfo.setUserPhone(inputValue);
						userInfo.setRegisterType(registerType);

						showConfirmDialog();
					} else {
						SimpleDialogFragment
								.createBuilder(this, getSupportFragmentManager())
								.setMessage("电话号码有误！")
								.setNegativeButtonText("确定").show();
					}
				} else if (registerType == 1 || registerType == 3) {

					if (ValueUtils.isEmail(inputValue)) {
						userInfo.setUserEmail(inputValue);
						userInfo.setRegisterType(registerType);

						showConfirmDialog();
					} else {
						SimpleDialogFragment
								.createBuilder(this, getSupportFragmentManager())
								.setMessage("邮箱有误！").setNegativeButtonText("确定")
								.show();
					}
				}
			} else {
				SimpleDialogFragment.createBuilder(this,
						getSupportFragmentManager()).setMessage("请认真阅读使用条款，并同意条款！")
						.setNegativeButtonText("确定").show();
			}
			break;
		case R.id.tab_agree:
			// Flips the flag and swaps the icon to match. Bounds are set because
			// setCompoundDrawables uses them as given.
			if (agreed) {
				Drawable d = getResources().getDrawable(
						R.drawable.unselect);
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				agreeCheckView.setCompoundDrawables(d, null, null, null);
				agreed = false;
			} else {
				Drawable d = getResources().getDrawable(
						R.drawable.selected);
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				agreeCheckView.setCompoundDrawables(d, null, null, null);
				agreed = true;
			}
			break;
		case R.id.tab_terms:
			IntentNavigator.openWebView(this, "使用条款", "http://m.terms-site.example/help.html");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.ActivityAnim);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fragment_register_one);

		ViewUtils.inject(this);

		// Runs after injection because setupByRegisterType writes into the injected views.
		initData();

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

		// Only the confirmation dialog sets request code 4; no other dialog on this screen leads
		// anywhere.
		if (requestCode == 4) {
			Intent i = new Intent(this, RegisterTwoActivity.class);
			i.putExtra("user", userInfo);
			i.putExtra("registerType", registerType);
			startActivity(i);
		}

	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

}
