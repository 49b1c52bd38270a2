/*
 * Profile page that shows the user's avatar, name, sex, signature, age and city, and lets each one
 * be edited. initViews finds the labels and registers the rows for clicks. initPickers builds the
 * image loader, the avatar picker and the age and sex wheels, then loads the user and fills the
 * labels. Name, signature and city come back from child activities as request codes 10, 30 and 20
 * in onActivityResult. The avatar picker's codes 100 to 102 give a path that is uploaded as a
 * FileRequest. A successful upload sends its URL as a setUserInfoByKey request, and a successful
 * setUserInfoByKey saves the returned user and reruns initPickers to redraw the page. The wheel
 * changes go to SexWheelListener and AgeWheelListener, which can read the user through
 * getUserInfo.
 */
package com.brivirix.iparty.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.login.ProvinceActivity;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.myimageview.ImagePicker;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.CommonUtils;
import unnamed.MessageUtils;
import unnamed.UserInfo2;
import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;
import unnamed.SexWheelListener;
import unnamed.AgeWheelListener;
import unnamed.AppManager2;

/**
 * 个人信息页
 */
public class SiteUserInfoActivity extends BaseActivity implements
		View.OnClickListener, UpdateListener {

	private CircularImage avatarView;

	private TextView nameText;

	private TextView sexText;

	private TextView stateText;

	private TextView ageText;

	private TextView cityText;

	private UserInfo2 userInfo;

	private ImagePicker avatarPicker;

	private ImageLoader avatarLoader;

	private AppContext appContext;

	private WheelPicker genderPicker;

	private WheelPicker agePicker;

	/**
	 * Both wheel listeners are created at construction and get this activity before onCreate has
	 * run.
	 */
	private WheelPicker.WheelListener genderListener = new SexWheelListener(this);

	private WheelPicker.WheelListener ageListener = new AgeWheelListener(this);

	private void initViews() {
		// The ids must be in this layout; a missing one returns null and refreshUserInfo then
		// throws.
		avatarView = (CircularImage) findView(R.id.head_ci);
		nameText = (TextView) findView(R.id.name_tv);
		sexText = (TextView) findView(R.id.sex_tv);
		stateText = (TextView) findView(R.id.state_tv);
		ageText = (TextView) findView(R.id.age_tv);
		cityText = (TextView) findView(R.id.city_tv);

		// Each id here is handled in onClick; title_back closes the page and the others open an
		// editor, picker or dialog.
		setClickListenersById(new int[] { R.id.title_back,
				R.id.view_userinfo_qrcode_content,
				R.id.view_userinfo_image_content,
				R.id.view_userinfo_nicker_content,
				R.id.view_userinfo_sex_content,
				R.id.view_userinfo_signature_content,
				R.id.view_userinfo_age_content,
				R.id.view_userinfo_city_content,
				R.id.view_userinfo_account_content,
				R.id.view_userinfo_message_content });
	}

	private void initPickers() {
		avatarLoader = new ImageLoader();
		appContext = (AppContext) getApplication();

		avatarPicker = new ImagePicker(this, true);
		// Age wheel offering 18 to 100; the chosen value goes to ageListener.
		agePicker = new WheelPicker(this, 1, new NumericWheelAdapter(18, 100),
				ageListener);
		// Sex wheel with three options in this order; the chosen value goes to genderListener.
		genderPicker = new WheelPicker(this, 1,
				new ArrayWheelAdapter(new String[] { "男", "女", "其他" }),
				genderListener);

		AppContext myApplication = (AppContext) getApplication();
		// Builds the user again on every call, so the rerun after saveUserInfo shows the saved
		// values.
		userInfo = myApplication.buildUser();

		refreshUserInfo();
	}

	private void refreshUserInfo() {

		avatarLoader.display2(userInfo.getUserHeadUrl(), avatarView);
		CommonUtils.setHtmlText(nameText, userInfo.getUserName());
		AppManager2.getInstance().setSexText(SiteUserInfoActivity.this, sexText, userInfo.getUserSex());
		CommonUtils.setHtmlText(stateText, userInfo.getUserState());
		// Age is an int here, turned into text; e.g. 25 becomes "25".
		CommonUtils.setHtmlText(ageText, String.valueOf(userInfo.getUserAge()));
		CommonUtils.setHtmlText(cityText, userInfo.getUserCity());

	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onSuccess(ResponseEvent data) {
		if (data.getRequest().getAction().equals(new FileRequest().getAction())) {
			FileResponse response = (FileResponse) data.getResponse();
			String[] list = response.getDetails();
			// Only the first uploaded URL is stored as the head URL; a null or empty list ends the
			// chain.
			if (list != null && list.length > 0) {
				Personal_setUserInfoByKeyRequest request = new Personal_setUserInfoByKeyRequest();
				request.setUserId(userInfo.getUserId());
				request.setKey("userHeadUrl");
				request.setValue(list[0]);
				AppContext.getInstance().getDataManager()
						.sendRequest(request, this);
			}
		}

		if (data.getRequest().getAction()
				.equals(new Personal_setUserInfoByKeyRequest().getAction())) {
			Personal_setUserInfoByKeyResponse response = (Personal_setUserInfoByKeyResponse) data
					.getResponse();
			AppContext myApplication = (AppContext) getApplication();
			// Stores the user returned by the server, then initPickers re-reads it and redraws all
			// labels; this also rebuilds the loader and pickers.
			myApplication.saveUserInfo(response.getDetails());
			initPickers();
		}
	}

	@Override
	public void onFailure(String error) {
		MessageUtils.showMessage(this, error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that carry no Intent are ignored; resultCode is checked only inside the avatar
		// picker.
		if (data != null) {
			switch (requestCode) {
			case 10:
				String name = data.getStringExtra("result_name");
				nameText.setText(name);
				// The name, and the signature at code 30, are shown and saved to prefs locally,
				// with no server request here.
				appContext.putPref("user.name", name);
				break;
			case 20:
				// Falls back to 3024 when the extra is absent; the city label changes only after
				// the server's reply passes through onSuccess.
				int cityId = data.getIntExtra("cityId", 3024);
				Personal_setUserInfoByKeyRequest request = new Personal_setUserInfoByKeyRequest();
				request.setUserId(userInfo.getUserId());
				request.setKey("userCity");
				request.setValue(cityId + "");
				AppContext.getInstance().getDataManager()
						.sendRequest(request, this);
				break;
			case 30:
				String state = data.getStringExtra("result_state");
				stateText.setText(state);
				appContext.putPref("user.state", state);
				break;
			case 100:
			case 101:
			case 102:
				// The picker turns its own request codes into a local file path; a null or empty
				// path means nothing to upload.
				String path = avatarPicker.onActivityResult(requestCode,
						resultCode, data);
				if (path != null && !path.equals("")) {
					FileRequest request2 = new FileRequest();
					request2.setFilePath(new String[] { path });
					AppContext.getInstance().getDataManager()
							.sendRequest(request2, this);
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.view_userinfo_qrcode_content:
			intent = new Intent(this, SiteUserInfoQRActivity.class);
			startActivity(intent);
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.view_userinfo_nicker_content:
			intent = new Intent(this, SiteUserInfoNameActivity.class);
			// Request codes 10, 30 and 20 used here must match the cases in onActivityResult.
			startActivityForResult(intent, 10);
			break;
		case R.id.view_userinfo_image_content:
			avatarPicker.show(v);
			break;
		case R.id.view_userinfo_sex_content:
			genderPicker.showAt(v);
			break;
		case R.id.view_userinfo_signature_content:
			intent = new Intent(this, SiteUserInfoStateActivity.class);
			startActivityForResult(intent, 30);
			break;
		case R.id.view_userinfo_age_content:
			agePicker.showAt(v);
			break;
		case R.id.view_userinfo_city_content:
			intent = new Intent(this, ProvinceActivity.class);
			startActivityForResult(intent, 20);
			// Swaps the default transition for a bottom-in animation; it must come right after
			// startActivityForResult.
			overridePendingTransition(R.anim.in_from_bottom, R.anim.out_from_top);
			break;
		case R.id.view_userinfo_account_content:
			intent = new Intent(this, SiteUserInfoAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.view_userinfo_message_content:
			// The positive button carries the cancel label and the negative button the confirm
			// label, so confirming arrives as a negative-button click for request code 42.
			SimpleDialogFragment.createBuilder(getBaseContext(),
					getSupportFragmentManager()).setTitle("退出登陆")
					.setMessage("是否确认退出登陆？")
					.setPositiveButtonText("取消")
					.setNegativeButtonText("确定")
					.setRequestCode(42).setTag("custom-tag")
					.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_userinfo);
		initViews();

		// Must follow initViews, because refreshUserInfo writes to the label fields that initViews
		// fills.
		initPickers();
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

	/**
	 * Static accessor that lets other classes, such as the wheel listeners, read the current user
	 * object.
	 */
	public static UserInfo2 getUserInfo(
			SiteUserInfoActivity siteUserInfoActivity) {
		return siteUserInfoActivity.userInfo;
	}
}
