/*
 * Runs as an UpdateListener: every request goes through the app's data manager with this activity
 * as callback, and onSuccess sorts the replies by action. onCreate calls initViews and then
 * initPopup, which also calls loadUserInfo. That call sets appContext and userId, which
 * submitRecharge and the static getters rely on. SiteAccountRechargeHandler is built with this
 * activity at construction and is the handler given to AlipayHelper.pay. getUserId, getOrderNumber
 * and getAppContext expose this state to code outside the class.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Account_checkOrderRequest;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoRequest;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoResponse;
import com.brivirix.dataprovider.json.struct.Account_getOrderNumberRequest;
import com.brivirix.dataprovider.json.struct.Account_getOrderNumberResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.AccountInfo;
import com.brivirix.iparty.info.CommonOrderInfo;
import com.brivirix.myview.mytoast.OkPopup;

import unnamed.AlipayHelper;
import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.SiteAccountRechargeHandler;
import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.ValueUtils;

/**
 * Tops up the account. It shows the balance from the account info, requests an order number
 * for the amount, hands the order to
 * AlipayHelper.pay, and closes once an order-check response arrives.
 */
public class SiteAccountRechargeActivity extends Activity implements
		OnClickListener, UpdateListener {
	private TextView balanceView;
	private EditText amountInput;
	private OkPopup popup;

	/**
	 * Loaded once in loadUserInfo and reused for both the balance request and the order-number
	 * request.
	 */
	private int userId;
	/**
	 * Overwritten by every order-number reply that carries details, even one with an empty number,
	 * before the empty check runs.
	 */
	private String orderNumber;
	Handler handler = new SiteAccountRechargeHandler(this);

	private void initViews() {
		initTitleBar();

		balanceView = (TextView) findViewById(R.id.activity_site_account_recharge_balance);
		amountInput = (EditText) findViewById(R.id.activity_site_account_recharge_amount);
		findViewById(R.id.activity_base_title_back_iv).setOnClickListener(this);
		findViewById(R.id.activity_site_account_submit).setOnClickListener(this);
	}

	private void initTitleBar() {
		findViewById(R.id.activity_base_title_back_iv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_tv).setOnClickListener(this);
		findViewById(R.id.activity_base_title_back_iv_left).setOnClickListener(this);

		ImageView ivLeft = (ImageView) findViewById(R.id.activity_base_title_image_front);
		ivLeft.setImageResource(R.drawable.activity_base_title_back);

		TextView title = (TextView) findViewById(R.id.activity_base_title_content);
		title.setText("充值");
		title.setTextColor(Color.BLACK);
		
		((ImageView) findViewById(R.id.activity_base_title_setting)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.activity_base_title_share)).setVisibility(View.INVISIBLE);
	}

	private void initPopup() {
		popup = new OkPopup(this);

		loadUserInfo();
	}

	private void loadUserInfo() {
		// appContext is first assigned here; submitRecharge and the check-order branch of
		// onSuccess depend on this assignment.
		appContext = (AppContext) getApplication();
		userId = appContext.loadUserId();

		// The balance is not kept with the user; it is read from Account/getAccountInfo and
		// shown by showBalance when the reply arrives.
		Account_getAccountInfoRequest request = new Account_getAccountInfoRequest();
		request.setUserId(userId);
		appContext.getDataManager().sendRequest(request, this);
	}

	private void showBalance(String balance) {
		if (!ValueUtils.isBlank(balance)) {
			balanceView.setText(balance);
		}
	}

	private void submitRecharge() {
		// Example: "50" gives 50.0 and sends an order-number request with type 1 and orderMoney
		// 50.0. "0" or "-5" gives a value not above zero and shows the 金额无效 popup instead.
		float amount = ValueUtils.parseFloatOrZero(amountInput.getText()
				.toString());

		if (amount > 0) {
			Account_getOrderNumberRequest request = new Account_getOrderNumberRequest();
			request.setUserId(userId);
			request.setType(1);
			request.setOrderMoney(amount);

			appContext.getDataManager().sendRequest(request, this);
		} else {
			popup.setTitle("金额无效");
			popup.showAtLocation(balanceView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_account_recharge);

		initViews();
		initPopup();
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		String action = event.getRequest().getAction();

		// Each reply is matched by comparing its action with the action of a new request of each
		// type. The three ifs are independent, not an else chain.
		if (action.equals(new Account_getOrderNumberRequest().getAction())) {
			Account_getOrderNumberResponse resp = (Account_getOrderNumberResponse) event
					.getResponse();
			CommonOrderInfo orderInfo = resp.getDetails();

			if (orderInfo != null) {
				orderNumber = orderInfo.getOrderNumber();
				// A missing or empty order number returns here without any message, so nothing is
				// handed to payment and the screen does not change.
				if (orderNumber == null || orderNumber.equals("")) {
					return;
				}
				// Name and content are set on the server's order object just before it goes to
				// AlipayHelper.pay.
				orderInfo.setOrderName("充值");
				orderInfo.setOrderContent("Party账户充值");

				// the order is created, hand it over to the payment
				AlipayHelper.pay(this, handler, orderInfo);
			}
		}

		if (action.equals(new Account_getAccountInfoRequest().getAction())) {
			AccountInfo accountInfo = ((Account_getAccountInfoResponse) event.getResponse()).getDetails();
			if (accountInfo != null) {
				// showBalance skips a blank balance, so the previous text stays.
				showBalance(accountInfo.getAccountBalance());
			}
		}

		if (action.equals(new Account_checkOrderRequest().getAction())) {
			// The toast uses the application context, and the activity then closes. This class
			// sends no Account_checkOrderRequest itself, so this branch runs only for a
			// check-order reply delivered to this listener.
			ToastUtils.showTipsToastText(appContext, R.drawable.message_success, "充值成功");
			finish();
		}
	}

	@Override
	public void onFailure(String error) {
		// Every failed request, whatever its action, ends up as a message showing error.
		MessageUtils.showMessage(this, error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_base_title_back_iv:
			finish();
			break;

		case R.id.activity_site_account_submit:
			submitRecharge();
			break;
		}
	}

	/**
	 * Assigned in loadUserInfo, not at construction; it is null until onCreate has run initPopup.
	 */
	private AppContext appContext;

	public static int getUserId(SiteAccountRechargeActivity activity) {
		return activity.userId;
	}

	public static String getOrderNumber(SiteAccountRechargeActivity activity) {
		return activity.orderNumber;
	}

	public static AppContext getAppContext(SiteAccountRechargeActivity activity) {
		return activity.appContext;
	}
}
