/*
 * Handles the password step shared by sign-up and password reset. The user info and "registerType"
 * come from the intent. Both password fields are checked for format and for matching. Reset types
 * 2 and 3 send a reset request keyed by phone or by email and, on success, return to Login. Every
 * other type carries the password forward to Register4 to finish sign-up.
 */
package com.brivirix.iparty.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Login_loginResetRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.RegisterUserInfo;
import com.brivirix.myview.mytoast.LoadingDialog;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;

public class RegisterThreeActivity extends Activity implements UpdateListener {

	@ViewInject(R.id.rg_password1)
	EditText passwordInput;

	@ViewInject(R.id.rg_password2)
	EditText confirmInput;

	@ViewInject(R.id.register)
	TextView submitButton;

	private RegisterUserInfo userInfo;

	private LoadingDialog loadingDialog;
	private int registerType;

	/**
	 * Creates the dialog before the intent is read, so it exists by the time submitPassword can
	 * show it.
	 */
	private void initData() {
		loadingDialog = new LoadingDialog(this);
		userInfo = getIntent().getParcelableExtra("user");
		setupSubmitLabel();
	}

	/**
	 * Only the reset types relabel the button; sign-up keeps the layout's text.
	 */
	private void setupSubmitLabel() {
		registerType = getIntent().getIntExtra("registerType", 0);
		if (registerType == 2) {// 重设密码，手机
			submitButton.setText("完成");
		} else if (registerType == 3) {// 重设密码，邮箱
			submitButton.setText("完成");
		}
	}

	private void submitPassword() {

		String pass1 = passwordInput.getText().toString();
		String pass2 = confirmInput.getText().toString();

		// Format is checked first, so a malformed password is reported even when both entries
		// match.
		if (!CommonUtils.isValidAccount(pass1)) {
			ToastUtils.showShortToast(this, "对不起，你输入的密码格式有误！");
			return;
		}

		if (!pass1.equals(pass2)) {
			ToastUtils.showShortToast(this, "对不起，你输入的两次密码不一致！");
			return;
		}

		// The password is stored on userInfo in every mode; for sign-up, this copy is what
		// Register4 later submits.
		userInfo.setUserPassword(pass1);

		if (registerType == 2) {// 重设密码，手机
			Login_loginResetRequest request = new Login_loginResetRequest();
			request.setPassword(userInfo.getUserPassword());
			// The reset type is 0 for phone and 1 for email, and it matches the content sent: the
			// stored phone or the stored email.
			request.setResetType(0);
			request.setResetContent(userInfo.getUserPhone());

			AppContext.getInstance().getDataManager().sendRequest(request, this);
			// The dialog is shown only on the reset paths; onSuccess or onFailure closes it.
			loadingDialog.show();
		} else if (registerType == 3) {// 重设密码，邮箱
			Login_loginResetRequest request = new Login_loginResetRequest();
			request.setPassword(userInfo.getUserPassword());
			request.setResetType(1);
			request.setResetContent(userInfo.getUserEmail());

			AppContext.getInstance().getDataManager().sendRequest(request, this);
			loadingDialog.show();
		}

		else {
			// Any type other than 2 or 3 counts as sign-up and moves on without a network call.
			Intent it = new Intent(this, Register4.class);
			it.putExtra("user", userInfo);
			startActivity(it);
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);
		ViewUtils.inject(this);

		initData();
	}

	@OnClick({ R.id.back, R.id.register })
	public void btnClick(View view) {

		switch (view.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;

		case R.id.register:
			submitPassword();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {

		// Only reset responses are acted on here.
		if (event.getRequest().getAction()
				.equals(new Login_loginResetRequest().getAction())) {

			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			Intent it = new Intent(this, Login.class);
			// CLEAR_TOP reuses an existing Login in the task and closes the activities above it,
			// so the reset screens are removed.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);

			ToastUtils.showTipsToastText(this, 2130838337, "密码修改成功，请重新登陆！");
			finish();
		}

	}

	@Override
	public void onFailure(String message) {
		// Closes the dialog only if it is showing and reports the failure message; the user stays
		// on this screen and can try again.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		ToastUtils.showTipsToastText(this,R.drawable.alert_icon, message);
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
