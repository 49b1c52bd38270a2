/*
 * Changes the user's password. The header's right text checks that the old and new fields are
 * filled and that the new one matches the confirmation, then sends an update request with the
 * stored user id through the data manager. The loading dialog is shown in onRequestStart and
 * dismissed in either callback. A matching success shows a toast and closes the screen, while a
 * failure shows the server's message.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Personal_updatePasswordRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mytoast.LoadingDialog;
import com.brivirix.myview.mytoast.OkPopup;

import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class SiteUserInfoPasswordActivity extends Activity implements UpdateListener{

	@ViewInject(value = R.id.site_password_old)
	private EditText oldPasswordInput;

	@ViewInject(value = R.id.site_password_new)
	private EditText newPasswordInput;

	@ViewInject(value = R.id.site_password_confirm)
	private EditText confirmPasswordInput;

	private OkPopup tipPopup;

	private LoadingDialog loadingDialog;

	private void init() {
		tipPopup = new OkPopup(this);
		// Both popups are built once here and reused by every submit and callback.
		loadingDialog = new LoadingDialog(this, "提交中……");

		setup();
	}

	private void setup() {
	}

	private void submitPassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		// Checks run in order and stop at the first failure, each showing its prompt in the same
		// popup anchored at the old-password field; e.g. a filled old password with an empty new
		// one stops at the second check.
		if (oldPassword.equals("")) {
			tipPopup.setTitle("请输入原始密码！");
			tipPopup.showAtLocation(oldPasswordInput);
			return;
		}
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();

		if (newPassword.equals("")) {
			tipPopup.setTitle("请输入新密码！");
			tipPopup.showAtLocation(oldPasswordInput);
			return;
		}

		// Comparison is exact and case-sensitive, so "abc" against "abc " is rejected.
		if (newPassword.equals("") || (!newPassword.equals(confirmPassword))) {
			tipPopup.setTitle("密码不一致！");
			tipPopup.showAtLocation(oldPasswordInput);
			return;
		}

		AppContext app = (AppContext) getApplication();
		Personal_updatePasswordRequest request = new Personal_updatePasswordRequest();
		request.setOldPassword(oldPassword);
		request.setNewPassword(newPassword);
		request.setUserId(app.loadUserId());

		// This activity is the listener, so onRequestStart and then onSuccess or onFailure drive
		// the loading dialog.
		app.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onRequestStart() {
		loadingDialog.show();
	}

	@Override
	public void onSuccess(ResponseEvent response) {
		// The dialog is dismissed before the action check, so it closes even for an unrelated
		// response.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		String action = new Personal_updatePasswordRequest().getAction();
		if (response.getRequest().getAction().equals(action)) {
			ToastUtils.showTipsToastText(this, R.drawable.tips_success_icon, "修改成功！");
			finish();
		}
	}

	@Override
	public void onFailure(String failMsg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Unlike success, failure keeps the screen and the entered values for another try.
		MessageUtils.showMessage(this, failMsg);
	}

	@OnClick({R.id.head_back, R.id.head_right_text})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				finish();
				break;

			case R.id.head_right_text:
				submitPassword();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_userinfo_password_layout);
		ViewUtils.inject(this);
		init();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	

}
