/*
 * Fragment where a user types an attendance captcha by hand to look up an order. initViews binds
 * the header and input views and registers click handling. initData then fills in the title, hint
 * and icon and attaches a CapturePageTextWatcher built around this fragment. The submit button
 * sends a Public_scanOrderRequest through the app's data manager with this fragment as listener.
 * The reply comes back to onSuccess, which opens the order, or to onFailure, which shows the
 * error. The static getters expose the private views and the cached activity outside the class.
 */
package com.brivirix.iparty.scanqr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.Public_scanOrderRequest;
import com.brivirix.dataprovider.json.struct.Public_scanOrderResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;

import unnamed.CapturePageTextWatcher;
import unnamed.CommonUtils;
import unnamed.IntentNavigator;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

@SuppressLint("ValidFragment")
public class CapturePage extends BaseFragment implements View.OnClickListener,
		UpdateListener {

	private ImageView headerIcon;
	private EditText captchaInput;
	private RelativeLayout submitLayout;
	private TextView titleView;
	private TextView tipView;
	/**
	 * Cached once in initViews. The click and response callbacks use it, so they depend on
	 * initViews having run.
	 */
	private Activity activity;

	/**
	 * 提交参加凭证，查看订单
	 * 
	 * @param captcha
	 *            参加凭证
	 */
	private void submitCaptcha(String captcha) {
		// Nothing here checks the captcha, so whatever the field holds, including empty text, is
		// sent. The answer arrives asynchronously in this fragment's UpdateListener methods.
		AppContext appContext = AppContext.getInstance();
		int userId = appContext.loadUserId();

		Public_scanOrderRequest request = new Public_scanOrderRequest();
		request.setUserId(userId);
		request.setCaptcha(captcha);
		appContext.getDataManager().sendRequest(request, this);
	}

	@Override
	protected void initViews(View v) {
		// activity stays null until the fragment's view has been built.
		activity = getActivity();
		headerIcon = (ImageView) v.findViewById(R.id.id_title_icon);
		submitLayout = (RelativeLayout) v
				.findViewById(R.id.id_header_right_layout);
		titleView = (TextView) v.findViewById(R.id.id_header_title);
		tipView = (TextView) v.findViewById(R.id.id_capture_photo_tip);
		captchaInput = (EditText) v.findViewById(R.id.hand_capture_input);

		submitLayout.setOnClickListener(this);

		v.findViewById(R.id.id_back_layout).setOnClickListener(this);
		v.findViewById(R.id.iv_capture).setOnClickListener(this);
	}

	@Override
	public void onRequestStart() {
		// pass
	}

	@Override
	public void onSuccess(ResponseEvent event) {

		// Replies are matched by action name: a new request object supplies the expected action,
		// and replies to any other request fall through with no effect.
		if (event.getRequest().getAction().equals(
				new Public_scanOrderRequest().getAction())) {

			Public_scanOrderResponse response = (Public_scanOrderResponse) event
					.getResponse();
			int orderId = response.getDetails().getOrderId();

			// The order id from the response details is the only value passed on to the order
			// page.
			IntentNavigator.openOrderInfo(activity, orderId);
		}

	}

	@Override
	public void onFailure(String errorMessage) {
		ToastUtils.showLongToast(activity, errorMessage);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hand_capture;
	}

	@Override
	protected void initData() {

		titleView.setText("手动输入");
		captchaInput.setHint("请输入参加验证码");
		headerIcon.setImageResource(R.drawable.v3_hand_capture_icon);
		// The watcher gets the fragment itself, not a single view.
		captchaInput.addTextChangedListener(new CapturePageTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_header_right_layout:
			submitCaptcha(CommonUtils.getEditTextValue(captchaInput));
			// The field is cleared as soon as the request is sent, not when the reply arrives, so
			// after a failure the user must type the code again.
			captchaInput.setText("");
			break;
		case R.id.iv_capture:
			IntentNavigator.openCapture(activity);
			break;
		case R.id.id_back_layout:
			activity.onBackPressed();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page-duration record begun in onResume. Both calls must use the same page name
		// to pair up.
		StatService.onPageEnd(activity, "CapturePage");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, "CapturePage");
	}

	/**
	 * Static accessors like this one give outside code access to the fragment's private fields.
	 */
	public static TextView getTipView(CapturePage page) {
		return page.tipView;
	}

	public static EditText getCaptchaInput(CapturePage page) {
		return page.captchaInput;
	}

	public static RelativeLayout getSubmitLayout(CapturePage page) {
		return page.submitLayout;
	}

	public static Activity getActivity2(CapturePage page) {
		return page.activity;
	}

}
