/*
 * Lets the user edit their user name. The field is filled from the application's current user, and
 * the save button in the header sends a key/value update for "userName" through the data manager,
 * with this activity as the listener. A matching success response updates the cached user, returns
 * the name to the caller and closes the screen. A text watcher receives the activity and reaches
 * its views through the static accessors.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.UserInfo;

import unnamed.NameTextWatcher;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class SiteUserInfoNameActivity extends Activity implements UpdateListener{

	@ViewInject(value=R.id.user_info_edit)
	private EditText nameInput;
	
	@ViewInject(value=R.id.head_right_text)
	private TextView titleView;
	
	@ViewInject(value=R.id.head_right)
	private RelativeLayout saveButton;
	
	// Accessors used by the text watcher
	public static EditText getNameInput(SiteUserInfoNameActivity activity) {
		return activity.nameInput;
	}
	
	public static RelativeLayout getSaveButton(SiteUserInfoNameActivity activity) {
		return activity.saveButton;
	}
	
	public static TextView getTitleView(SiteUserInfoNameActivity activity) {
		return activity.titleView;
	}
	
	private void init() {
		bindData();
	}
	
	/**
	 * Writes the confirmed name into the application's user object, then hands it back with result
	 * code 10 under "result_name"; finish() follows so the caller gets the result at once.
	 */
	private void saveNameResult(String userName) {
		AppContext app = (AppContext)getApplication();
		app.buildUser().setUserName(userName);
		
		Intent result = new Intent();
		result.putExtra("result_name", userName);
		this.setResult(10, result);
		this.finish();
	}
	
	private void bindData() {
		AppContext app = (AppContext) this.getApplication();
		nameInput.setText(app.buildUser().getUserName());
		
		// Save starts not clickable; this runs after injection in onCreate, so the click binding
		// does not turn it back on.
		saveButton.setClickable(false);
		// The watcher is added after setText, so filling in the stored name does not trigger it.
		nameInput.addTextChangedListener(new NameTextWatcher(SiteUserInfoNameActivity.this));
	}
	
	/**
	 * Sends whatever is in the field, even if unchanged; the outcome arrives later through
	 * onSuccess or onFailure.
	 */
	private void submitName() {
		AppContext app = (AppContext) this.getApplication();
		String value = nameInput.getText().toString();
		
		Personal_setUserInfoByKeyRequest request = new Personal_setUserInfoByKeyRequest();
		request.setUserId(app.loadUserId());
		request.setKey("userName");
		request.setValue(value);
		
		app.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onRequestStart() {
		
	}

	@Override
	public void onSuccess(ResponseEvent response) {
		// Responses for other request types can reach this listener; comparing with a fresh
		// request's action filters them out.
		String action = new Personal_setUserInfoByKeyRequest().getAction();
		if (!response.getRequest().getAction().equals(action)) {
			return;
		}
		Personal_setUserInfoByKeyResponse resp 
			= (Personal_setUserInfoByKeyResponse)response.getResponse();
		UserInfo user = resp.getDetails();
		String name = nameInput.getText().toString();
		// The server's returned details take priority; the typed text is used only when no details
		// come back.
		if (user != null) {
			name = user.getUserName();
		}
		saveNameResult(name);
	}

	@Override
	public void onFailure(String failMsg) {
		// A failure leaves the screen open with the typed name so the user can retry.
		ToastUtils.showTipsToastText(this, R.drawable.tips_warning_icon, failMsg);
	}
	
	@OnClick({ R.id.head_back, R.id.head_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				finish();
				break;
				
			case R.id.head_right:
				submitName();
				break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_userinfo_name_layout);
		// Views and @OnClick handlers are bound here, so init must come after it.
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
