/*
 * Collects the last registration details (avatar, name, age, three-character status, sex and city)
 * and merges them into the RegisterUserInfo that earlier steps pass in under "user". On a register
 * tap the input is validated and copied into that object. The avatar is then uploaded with a
 * FileRequest, and onSuccess chains the first returned path into submitRegister. A successful
 * register response saves the returned user details, opens the login screen and finishes. Activity
 * results with request code 0 come from ProvinceActivity with the city; every other code is handed
 * to ImagePicker.
 */
package com.brivirix.iparty.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Login_registerRequest;
import com.brivirix.dataprovider.json.struct.Login_registerResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.RegisterUserInfo;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.myimageview.ImagePicker;
import com.brivirix.myview.mytoast.LoadingDialog;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ImageLoader;
import unnamed.ActivityLauncher;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;
import unnamed.Register4WheelListener;

public class Register4 extends FragmentActivity implements
		OnClickListener, UpdateListener {

	@ViewInject(R.id.back)
	private TextView backButton;

	@ViewInject(R.id.avatar_bg)
	private RelativeLayout avatarContainer;
	@ViewInject(R.id.avatar)
	private CircularImage avatarImage;
	@ViewInject(R.id.avatar_hint)
	private TextView avatarHint;

	@ViewInject(R.id.name)
	private EditText nameInput;
	@ViewInject(R.id.age)
	private TextView ageView;

	private WheelPicker wheelPicker;
	/**
	 * Created at field initialisation with this activity, before any view is injected; it is
	 * passed to the wheel picker in initViews.
	 */
	private WheelListener wheelListener = new Register4WheelListener(this);

	@ViewInject(R.id.state)
	EditText stateInput;

	private List<TextView> stateOptions = new ArrayList<TextView>();

	@ViewInject(R.id.tab_1)
	TextView tabFirst;
	@ViewInject(R.id.tab_2)
	TextView tabSecond;
	@ViewInject(R.id.tab_3)
	TextView tabThird;

	@ViewInject(R.id.province)
	TextView cityView;

	private List<TextView> sexTabs = new ArrayList<TextView>();

	private String userName;
	private int userAge;
	private String userState;
	private int sexIndex;
	private int cityId;

	/**
	 * Ten status option views; initViews attaches this activity as their click listener, so their
	 * taps arrive in onClick rather than btnClick.
	 */
	private int[] stateViewIds = { R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5,
			R.id.s6, R.id.s7, R.id.s8, R.id.s9, R.id.s10 };
	/**
	 * The three icon arrays and sexColors are indexed in the same order as sexTabs (tab_1, tab_2,
	 * tab_3), so index i describes one tab in every array.
	 */
	private int[] sexIconNormal = { R.drawable.register_no_boy_btn,
			R.drawable.register_no_girl_btn, R.drawable.register_no_gay_btn };
	private int[] sexIconSelected = { R.drawable.register_boy_btn,
			R.drawable.register_girl_btn, R.drawable.register_gay_btn };
	private String[] sexColors = { "#009DE6", "#EB66A3", "#9968C4" };

	private LoadingDialog loadingDialog;

	private ImagePicker imagePicker;
	private String headPath;
	/**
	 * Set only once ImagePicker returns a non-empty path; validateInput refuses to continue while
	 * it is false.
	 */
	private boolean hasHead;

	private RegisterUserInfo userInfo;

	/**
	 * Exposes the private age label to code outside the class. validateInput parses this label's
	 * text, so anything that writes to it must write a plain integer.
	 */
	public static TextView getAgeView(Register4 activity) {
		return activity.ageView;
	}

	@Override
	public void onClick(View view) {
		// Routes each status option to selectState; any other id, including the ids handled by
		// btnClick, is ignored here.
		switch (view.getId()) {
		case R.id.s1:
			selectState(R.id.s1);
			break;
		case R.id.s2:
			selectState(R.id.s2);
			break;
		case R.id.s3:
			selectState(R.id.s3);
			break;
		case R.id.s4:
			selectState(R.id.s4);
			break;
		case R.id.s5:
			selectState(R.id.s5);
			break;
		case R.id.s6:
			selectState(R.id.s6);
			break;
		case R.id.s7:
			selectState(R.id.s7);
			break;
		case R.id.s8:
			selectState(R.id.s8);
			break;
		case R.id.s9:
			selectState(R.id.s9);
			break;
		case R.id.s10:
			selectState(R.id.s10);
			break;

		default:
			break;
		}
	}

	/**
	 * Marks the tab whose id matches and clears the other two. The matching tab's index is stored
	 * in sexIndex, which becomes the user's sex, so tab_2 gives 1.
	 */
	private void selectSex(int id) {

		for (int i = 0; i < sexTabs.size(); i++) {
			TextView t = sexTabs.get(i);
			if (t.getId() == id) {
				t.setBackgroundResource(R.drawable.selected_bg);
				Drawable d = getResources().getDrawable(
						sexIconSelected[i]);
				// setCompoundDrawables draws using the drawable's bounds, so without setBounds the
				// icon would have empty bounds and would not appear.
				d.setBounds(0, 0, d.getMinimumWidth(), d
						.getMinimumHeight());
				t.setCompoundDrawables(d, null, null, null);
				t.setTextColor(Color.parseColor(sexColors[i]));
				sexIndex = i;
			} else {
				t.setBackgroundResource(0);
				Drawable d = getResources().getDrawable(
						sexIconNormal[i]);
				d.setBounds(0, 0, d.getMinimumWidth(), d
						.getMinimumHeight());
				t.setCompoundDrawables(d, null, null, null);
				t.setTextColor(Color.parseColor("#8F8F8F"));
			}
		}
	}

	/**
	 * Must run after ViewUtils.inject, because it reads the injected tab views and builds its
	 * lists from them.
	 */
	private void initViews() {

		for (int i = 0; i < stateViewIds.length; i++) {
			TextView t = (TextView) findViewById(stateViewIds[i]);
			t.setOnClickListener(this);
			stateOptions.add(t);
		}

		sexTabs.add(tabFirst);
		sexTabs.add(tabSecond);
		sexTabs.add(tabThird);

		// userInfo is the object every later step writes into, so a missing "user" extra leaves it
		// null.
		userInfo = getIntent().getParcelableExtra("user");

		imagePicker = new ImagePicker(this, true);

		// Selects the first tab by default, so sexIndex starts at 0 even if the user never taps a
		// tab.
		selectSex(R.id.tab_1);

		loadingDialog = new LoadingDialog(this, "注册中……");

		// The wheel offers ages from 18 to 100, the same range that validateInput accepts.
		wheelPicker = new WheelPicker(this, 1,
				new NumericWheelAdapter(18, 100), wheelListener);
	}

	/**
	 * Highlights the tapped option, dims the rest and copies the option's text into the editable
	 * status field, which the user can still change by hand.
	 */
	private void selectState(int id) {
		for (int i = 0; i < stateOptions.size(); i++) {
			TextView t = stateOptions.get(i);
			if (t.getId() == id) {
				t.setBackgroundResource(R.drawable.selected_bg);
				t.setTextColor(Color.DKGRAY);
				stateInput.setText(t.getText().toString());
			} else {
				t.setBackgroundResource(0);
				t.setTextColor(Color.GRAY);
			}
		}
	}

	/**
	 * Fields are read from userInfo, not from the views, so btnClick must copy the validated
	 * values into userInfo before this runs. headUrl is the path the upload returned.
	 */
	private void submitRegister(String headUrl) {

		Login_registerRequest registerRequest = new Login_registerRequest();
		registerRequest.setUserName(userInfo.getUserName());
		registerRequest.setUserAge(userInfo.getUserAge());
		registerRequest.setUserCity(userInfo.getUserCityId());
		registerRequest.setUserSex(userInfo.getUserSex());
		registerRequest.setUserEmail(userInfo.getUserEmail());
		registerRequest.setUserHeadUrl(headUrl);
		registerRequest.setUserPassword(userInfo.getUserPassword());
		registerRequest.setUserPhone(userInfo.getUserPhone());
		registerRequest.setUserState(userInfo.getUserState());
		registerRequest.setRegisterType(userInfo.getRegisterType());

		AppContext.getInstance().getDataManager().sendRequest(registerRequest, this);

	}

	/**
	 * Checks the inputs in a fixed order and stops at the first failure with a toast. Only on
	 * success are userName, userAge and userState ready for btnClick.
	 */
	private boolean validateInput() {

		userName = nameInput.getText().toString();

		if (!hasHead) {
			ToastUtils.showTipsToastText(this, R.drawable.alert_icon, "请选择用户头像！");
			return false;
		}

		if (userName.length() == 0) {
			ToastUtils
					.showTipsToastText(this, R.drawable.alert_icon, "太懒了吧，名字都不输。");
			return false;
		}

		// Length counts Java chars, so a 17-character name is refused.
		if (userName.length() > 16) {
			ToastUtils
					.showTipsToastText(this, R.drawable.alert_icon, "用户名好长，能短点吗？");
			return false;
		}

		try {
			// An empty or non-numeric label throws NumberFormatException and shows the second age
			// toast. A value such as 17 parses but fails the range check.
			userAge = Integer.parseInt(ageView.getText().toString());
			if (userAge < 18 || userAge > 100) {
				ToastUtils.showTipsToastText(this, R.drawable.alert_icon, "你的年龄不符合规定啊。");
				return false;
			}
		} catch (NumberFormatException e) {
			ToastUtils.showTipsToastText(this, R.drawable.alert_icon,
					"你确定输了正确的年龄？");
			return false;
		}

		userState = stateInput.getText().toString();
		// Exactly three chars are required: a two- or four-character status is refused.
		if (userState.length() != 3) {
			ToastUtils.showTipsToastText(this, R.drawable.alert_icon, "状态只能是3个字哦~");
			return false;
		}

		// cityId stays 0 until a city comes back from ProvinceActivity.
		if (cityId == 0) {
			ToastUtils.showTipsToastText(this, R.drawable.alert_icon, "你来自外星？");
			return false;
		}

		return true;
	}

	private void uploadHead() {

		// Only one file is sent; onSuccess reads the uploaded path back from index 0 of the
		// response details.
		String[] filePaths = new String[1];
		filePaths[0] = headPath;

		FileRequest fileRequest = new FileRequest();
		fileRequest.setFilePath(filePaths);

		AppContext.getInstance().getDataManager().sendRequest(fileRequest, this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.ActivityAnim);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.register);

		ViewUtils.inject(this);
		// imageLoader is declared further down the class; it is needed once an avatar is picked in
		// onActivityResult.
		imageLoader = new ImageLoader();

		initViews();

	}

	private ImageLoader imageLoader;

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Actions are compared against fresh request instances. Both checks run independently, and
		// an upload response leads on to the register request through submitRegister.
		if (event.getRequest().getAction()
				.equals(new FileRequest().getAction())) {
			FileResponse fileResponse = (FileResponse) event.getResponse();
			submitRegister(fileResponse.getDetails()[0]);
		}

		if (event.getRequest().getAction()
				.equals(new Login_registerRequest().getAction())) {

			if (loadingDialog != null && loadingDialog.isShowing()) {

				loadingDialog.dismiss();
			}

			// The loading dialog shown in btnClick is closed here on success, or in onFailure if
			// either the upload or the register request fails.
			ToastUtils.showTipsToastText(this, R.drawable.located_icon, "注册成功！");

			Login_registerResponse loginResponse = (Login_registerResponse) event
					.getResponse();
			AppContext.getInstance().saveUserInfo(loginResponse.getDetails());

			ActivityLauncher.startLogin((Context) this);

			finish();

		}
	}

	@Override
	public void onFailure(String message) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		ToastUtils.showTipsToastText(this, R.drawable.alert_icon, message);
	}

	@OnClick({ R.id.back, R.id.avatar, R.id.avatar_hint, R.id.tab_2,
			R.id.tab_1, R.id.tab_3, R.id.province, R.id.register, R.id.age })
	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.tab_2:
			selectSex(R.id.tab_2);
			break;
		case R.id.tab_1:
			selectSex(R.id.tab_1);
			break;
		case R.id.tab_3:
			selectSex(R.id.tab_3);
			break;
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.avatar:
		case R.id.avatar_hint:
			imagePicker.show(avatarContainer);
			break;
		case R.id.register:
			if (validateInput()) {
				// The dialog stays up across both chained requests, until the register response
				// arrives or a failure is reported.
				loadingDialog.show();

				userInfo.setUserAge(userAge);
				userInfo.setUserName(userName);
				userInfo.setUserState(userState);
				// sexIndex is the tab index set by selectSex: 0, 1 or 2.
				userInfo.setUserSex(sexIndex);

				if (hasHead)
					uploadHead();
				else
					submitRegister("");
			}
			break;
		case R.id.age:
			// The picker is shown anchored on the back button.
			wheelPicker.showAt(backButton);
			break;
		case R.id.province:
			Intent it = new Intent(this, ProvinceActivity.class);
			// Request code 0 marks the city picker's result in onActivityResult.
			startActivityForResult(it, 0);
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			// A null result, such as leaving the city picker without a choice, leaves the previous
			// city unchanged.
			if (data == null)
				return;
			// If the result carries no "cityId", a fixed default is used, which is non-zero and so
			// passes validation.
			cityId = data.getIntExtra("cityId", 3024);
			cityView.setText(data.getStringExtra("cityName"));
			userInfo.setUserCity(cityId);
		} else {
			// Any request code other than 0 is treated as an image-picker result; a null or empty
			// path changes nothing.
			headPath = imagePicker.onActivityResult(requestCode, resultCode, data);
			if (headPath != null && !headPath.equals("")) {
				userInfo.setUserHead(headPath);
				imageLoader.display2(headPath, avatarImage);
				avatarImage.setVisibility(View.VISIBLE);
				avatarHint.setVisibility(View.GONE);

				hasHead = true;
			}
		}
	}

	@Override
	protected void onResume() {
		// The stat service's onResume and onPause calls are paired so that each visible session is
		// recorded.
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

}
