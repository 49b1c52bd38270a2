/*
 * Activity that takes a QR scan result from the launching intent's "qrResult" extra and routes it
 * by content. A text containing "dc_party_user_" opens a user's personal page. A text containing
 * "dc_party_iparty_" submits its tail as an order captcha. Any text without "dc_party_" is checked
 * as a URL on a QrUrlCheckThread, and showUrlResult receives the outcome. The same screen also
 * takes a captcha typed by hand, and afterTextChanged switches the submit button and styles as the
 * text changes. Scanning again from this screen starts the capture activity and closes this one. A
 * result returned with request code 10 is routed the same way.
 */
package com.brivirix.iparty.scanqr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Public_scanOrderRequest;
import com.brivirix.dataprovider.json.struct.Public_scanOrderResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import unnamed.ActivityLauncher;
import unnamed.CommonUtils;
import unnamed.MessageUtils;
import unnamed.QrUrlCheckThread;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class CaptureResultActivity extends Activity implements TextWatcher,
		UpdateListener {

	@ViewInject(R.id.id_title_icon)
	private ImageView headerIcon;
	@ViewInject(R.id.id_header_title)
	private TextView titleView;
	@ViewInject(R.id.id_header_right_layout)
	private RelativeLayout submitLayout;
	@ViewInject(R.id.id_capture_photo_tip)
	private TextView tipView;
	@ViewInject(R.id.hand_capture_input)
	private EditText captchaInput;

	/**
	 * Text of the last scan, taken first from the launching intent and later replaced in
	 * onActivityResult.
	 */
	private String scannedResult;

	private void initViews() {

		scannedResult = getIntent().getStringExtra("qrResult");

		titleView.setText("手动输入");
		captchaInput.setHint("请输入参加验证码");
		headerIcon.setImageResource(R.drawable.v3_capture_icon);
		captchaInput.addTextChangedListener(this);

		handleScanResult();
	}

	/**
	 * 提交参加凭证，查看订单
	 * 
	 * @param captcha
	 *            参加凭证
	 */
	private void submitCaptcha(String captcha) {

		// Sends the captcha unchecked. The reply is handled in onSuccess or onFailure of this
		// activity.
		int userId = AppContext.getInstance().loadUserId();

		Public_scanOrderRequest request = new Public_scanOrderRequest();
		request.setUserId(userId);
		request.setCaptcha(captcha);
		AppContext.getInstance().getDataManager()
				.sendRequest(request, this);
	}

	private void handleScanResult() {

		if (CommonUtils.nullToEmpty(scannedResult).equals("")) {
			// 没有扫描结果
		} else if (scannedResult.contains("dc_party_")) {
			// 自定义的二维码，会有这一串字符
			if (scannedResult.contains("dc_party_user_")) {
				// 打开用户资料
				int lastIndex = scannedResult.lastIndexOf("user_");
				// "user_" is 5 characters long, so the id is the text after its last occurrence,
				// e.g. "dc_party_user_42" gives 42. A non-numeric tail is shown as an
				// invalid code.
				int userId;
				try {
					userId = Integer.parseInt(scannedResult
							.substring(lastIndex + 5));
				} catch (NumberFormatException e) {
					MessageUtils.showMessage(this, "无效二维码：" + scannedResult);
					return;
				}
				ActivityLauncher.startPersonalActivity(this, userId);
			} else if (scannedResult.contains("dc_party_iparty_")) {
				// 提交订单验证码，获取订单信息
				int captchastart = scannedResult.lastIndexOf("iparty_");
				// "iparty_" is 7 characters long, so the captcha is everything after its last
				// occurrence. For example, "dc_party_iparty_AB12" gives "AB12", which is shown to
				// the user and then submitted.
				String captcha = scannedResult.substring(captchastart + 7);
				MessageUtils.showMessage(this, "参加凭证"
						+ captcha);
				submitCaptcha(captcha);
			}
		} else {
			// Whether the text is a reachable URL takes a network call, which must not run on the
			// main thread: the check runs on its own thread, then showUrlResult.
			new QrUrlCheckThread(this, scannedResult).start();
		}
	}

	/**
	 * On the main thread, after the check: a reachable URL opens in the web view.
	 */
	public static void showUrlResult(CaptureResultActivity activity, String scannedResult,
			boolean reachable) {
		if (reachable) {
			// 打开网页
			ActivityLauncher
					.startWebView(activity, "二维码内容", scannedResult);
		} else {
			MessageUtils.showMessage(activity, "无效二维码：" + scannedResult);
		}
	}


	@Override
	public void onRequestStart() {
		// pass
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Only replies to the scan-order action are used. A new request object supplies the action
		// name to compare against.
		if (event.getRequest().getAction().equals(
				new Public_scanOrderRequest().getAction())) {

			Public_scanOrderResponse response = (Public_scanOrderResponse) event
					.getResponse();
			ActivityLauncher.startOrderInfo(this, response.getDetails().getOrderId());
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		MessageUtils.showMessage(this, errorMessage);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text makes submit clickable and uses the normal input style. An empty
		// field greys the input and tip and makes submit unclickable.
		if (s.toString().length() > 0) {
			captchaInput.setTextColor(Color.BLACK);
			captchaInput.setBackgroundResource(R.drawable.base_input_normal);
			submitLayout.setClickable(true);
			tipView.setTextColor(getResources().getColor(R.color.orange));
		} else {
			captchaInput.setTextColor(getResources().getColor(R.color.gray));
			captchaInput.setBackgroundResource(R.drawable.base_input_disabled);
			submitLayout.setClickable(false);
			tipView.setTextColor(getResources().getColor(R.color.dark_gray));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// pass
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A return without an intent is ignored. Only request code 10 is handled: it replaces
		// scannedResult with the "result" extra and routes it again.
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			switch (requestCode) {
			case 10:
				scannedResult = bundle.getString("result");
				handleScanResult();
				break;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// pass
	}

	@OnClick({ R.id.id_back_layout, R.id.id_header_right_layout,
			R.id.iv_capture })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_back_layout:
			finish();
			break;
		case R.id.id_header_right_layout:
			submitCaptcha(CommonUtils.getEditTextValue(captchaInput));
			// The input is cleared right after sending, before any reply.
			captchaInput.setText("");
			break;
		case R.id.iv_capture:
			// The scanner is started anew and this screen is closed.
			ActivityLauncher.startCaptureActivity(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_capture);
		// Injection must run after setContentView and before initViews, because initViews uses the
		// annotated fields straight away.
		ViewUtils.inject(this);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
