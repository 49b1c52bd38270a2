/*
 * Shows the account's phone and email from the app's user object and offers a bottom menu with a
 * change-password entry. onCreate inflates the layout and injects the annotated views and click
 * handler. initMenu then builds the menu and refreshUserInfo fills the two labels. The menu's
 * listener gets this activity and can read the items and popup through the static getters.
 * onSuccess reacts to a finished file upload by sending its first returned URL as the user's head
 * URL.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mytoast.MenuBottomPop;

import unnamed.MessageUtils;
import unnamed.UserInfo2;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;
import unnamed.SiteUserInfoAccountClickListener;

/**
 * 账号设置页
 */
public class SiteUserInfoAccountActivity extends Activity implements
		UpdateListener {

	@ViewInject(R.id.view_userinfo_account_phone)
	private TextView phoneText;

	@ViewInject(R.id.view_userinfo_account_email)
	private TextView emailText;

	private UserInfo2 userInfo;

	private MenuBottomPop menuPopup;
	/**
	 * Menu entries in display order; the menu listener reads them through getMenuItems.
	 */
	private String[] menuItems = { "修改密码" };
	/**
	 * Created as a field initializer, so the listener receives this activity before onCreate has
	 * run.
	 */
	private View.OnClickListener menuClickListener = new SiteUserInfoAccountClickListener(this);

	private void initMenu() {
		menuPopup = new MenuBottomPop(this, menuItems, menuClickListener);
		refreshUserInfo();

	}



	private void refreshUserInfo() {
		// 获取用户信息数据
		AppContext myApplication = (AppContext) getApplication();
		userInfo = myApplication.buildUser();

		String phone = userInfo.getUserPhone();

		// A null or empty value shows the unbound label instead of a blank field; the email below
		// follows the same rule.
		if (phone != null && !phone.equals("")) {
			phoneText.setText(phone);
		} else {
			phoneText.setText("未绑定");
		}

		String email = userInfo.getUserEmail();

		if (email != null && !email.equals("")) {
			emailText.setText(email);
		} else {
			emailText.setText("未绑定");
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent data) {

		if (data.getRequest().getAction().equals(new FileRequest().getAction())) {
			FileResponse response = (FileResponse) data.getResponse();
			String[] list = response.getDetails();
			// Only the first returned URL is used; a null or empty list sends nothing.
			if (list != null && list.length > 0) {
				Personal_setUserInfoByKeyRequest request = new Personal_setUserInfoByKeyRequest();
				request.setKey("userHeadUrl");
				request.setValue(list[0]);
				AppContext.getInstance().getDataManager()
						.sendRequest(request, this);
			}
		}
	}

	@Override
	public void onFailure(String error) {
		MessageUtils.showMessage(this, error);
	}

	@OnClick({R.id.title_back, R.id.view_userinfo_account_phone_content, R.id.view_userinfo_account_email_content, R.id.view_userinfo_account_password_content})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		/* 修改密码 */

		case R.id.view_userinfo_account_password_content:
			// The password row opens the bottom menu, anchored at the phone label.
			menuPopup.showAtLocation(phoneText);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_userinfo_account);
		ViewUtils.inject(this);
		initMenu();

	}

	public static String[] getMenuItems(
			SiteUserInfoAccountActivity siteUserInfoAccountActivity) {
		return siteUserInfoAccountActivity.menuItems;
	}

	public static MenuBottomPop getMenuPopup(
			SiteUserInfoAccountActivity siteUserInfoAccountActivity) {
		return siteUserInfoAccountActivity.menuPopup;
	}
}
