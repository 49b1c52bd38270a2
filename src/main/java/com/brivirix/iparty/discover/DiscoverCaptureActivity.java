/*
 * Lets the user type a code and submit it through the header button, or open a camera scanner
 * instead. Submitting sends a scan-order request with the stored user id through the data manager.
 * On success the reply's order id opens the order-info screen, and on failure the error text is
 * shown as a long toast. Views are looked up by hand through hostActivity, so onCreate must set
 * that field before setupViews runs. Page start and end are reported to Baidu Mobstat under one
 * page name.
 */
package com.brivirix.iparty.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.dataprovider.json.struct.Public_scanOrderRequest;
import com.brivirix.dataprovider.json.struct.Public_scanOrderResponse;
import com.brivirix.iparty.app.AppContext;

import unnamed.ActivityLauncher;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.DiscoverCaptureTextWatcher;
import unnamed.IntentNavigator;
import unnamed.ResponseEvent;

public class DiscoverCaptureActivity extends Activity implements
		View.OnClickListener, UpdateListener {

	private ImageView iconView;
	private RelativeLayout submitButton;
	private TextView titleText;
	private TextView hintLabel;
	private EditText captchaInput;

	/**
	 * Set to this activity in onCreate and used for view lookups, toasts and navigation; it is
	 * null until then.
	 */
	private Activity hostActivity;

	public static EditText getCaptchaInput(DiscoverCaptureActivity activity) {
		return activity.captchaInput;
	}

	public static RelativeLayout getSubmitButton(DiscoverCaptureActivity activity) {
		return activity.submitButton;
	}

	private void setupViews() {
		findViews();
		titleText.setText("\u624b\u52a8\u8f93\u5165");
		captchaInput.setHint("\u8bf7\u8f93\u5165\u53c2\u52a0\u9a8c\u8bc1\u7801");
		iconView.setImageResource(2130837993);
		captchaInput.addTextChangedListener(new DiscoverCaptureTextWatcher(this));
	}

	/**
	 * Sends the code exactly as passed in, and passes this activity as the listener for the
	 * outcome.
	 */
	private void submitCaptcha(String captcha) {
		Public_scanOrderRequest request = new Public_scanOrderRequest();
		request.setUserId(AppContext.getInstance().loadUserId());
		request.setCaptcha(captcha);
		AppContext.getInstance().getDataManager().sendRequest(request, this);
	}

	public static TextView getHintLabel(DiscoverCaptureActivity activity) {
		return activity.hintLabel;
	}

	private void findViews() {
		iconView = (ImageView) hostActivity.findViewById(R.id.menu_head_left_img);
		submitButton = (RelativeLayout) hostActivity.findViewById(R.id.menu_head_right);
		// Only the submit button, the back area and the scan link get this listener, and onClick
		// switches on their ids.
		submitButton.setOnClickListener(this);
		titleText = (TextView) hostActivity.findViewById(R.id.menu_head_middle_text);
		hintLabel = (TextView) hostActivity.findViewById(R.id.menu_head_right_tv);
		captchaInput = (EditText) hostActivity.findViewById(R.id.name_et);
		hostActivity.findViewById(R.id.menu_head_left).setOnClickListener(this);
		hostActivity.findViewById(R.id.scan_tv).setOnClickListener(this);
	}

	public static Activity getHostActivity(DiscoverCaptureActivity activity) {
		return activity.hostActivity;
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Only the scan-order action is handled; the order id carried in the reply decides which
		// order's info screen opens.
		if (event.getRequest().getAction()
				.equals(new Public_scanOrderRequest().getAction())) {
			Public_scanOrderResponse response = (Public_scanOrderResponse) event
					.getResponse();
			IntentNavigator.openOrderInfo(hostActivity, response.getDetails()
					.getOrderId());
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showLongToast(hostActivity, error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_head_left:
			finish();
			break;
		case R.id.menu_head_right:
			// The text is read and sent before the field is cleared, so the request carries the
			// typed value and the field is empty for the next entry.
			submitCaptcha(CommonUtils.getEditTextValue(captchaInput));
			captchaInput.setText("");
			break;
		case R.id.scan_tv:
			IntentNavigator.openCapture(hostActivity);
			break;
		default:
			break;
		}
	}

	/**
	 * The scanner opened by the camera button (request 10) returns the text it read under
	 * "result"; CaptureResultActivity handles it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan or a missing intent skips the hand-off, so getStringExtra is never
		// called on null data.
		if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
			ActivityLauncher.startQrResult(hostActivity, data.getStringExtra("result"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_info_scan);
		// Has to be set before setupViews, because findViews looks up every view through this
		// field.
		hostActivity = this;
		setupViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume so that Mobstat can pair the start and end of each
		// visit.
		StatService.onPageEnd(hostActivity, "CapturePage");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(hostActivity, "CapturePage");
	}
}
