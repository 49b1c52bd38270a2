/*
 * Account overview that fetches the user's account data with an Account_getAccountInfoRequest sent
 * through the app's data manager. The request goes out from initAll in onCreate and again on every
 * onResume, so values refresh after returning from the recharge, withdraw or password pages.
 * onSuccess stores the reply's details in accountInfo and showAccountInfo writes them to the bound
 * views. The payment password menu entry reads the same accountInfo to choose between the set and
 * change flows.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.util.LogUtils;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoRequest;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.AccountInfo;

import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;
import unnamed.ValueUtils;

/**
 * Account overview: shows the balance, the bank card count and whether a payment password is set,
 * and links to the recharge, withdraw and payment password pages.
 */
public class SiteAccountActivity extends Activity implements View.OnClickListener, UpdateListener {
	
	private TextView balanceView;
	private TextView bankCardsView;
	private TextView passwordStatusView;
	/**
	 * Null until the first reply arrives. Both the display and the password menu item skip their
	 * work while it is null.
	 */
	private AccountInfo accountInfo;
	
	/**
	 * The menu views must be bound before loadAccountInfo, because showAccountInfo writes to them
	 * when the reply arrives.
	 */
	private void initAll(){
		
		initTitleBar();
		initMenuItems();
		loadAccountInfo();
	}
	
	private void initMenuItems() {
		findViewById(R.id.id_site_account_menu_banks).setOnClickListener(this);
		findViewById(R.id.id_site_account_menu_recharge).setOnClickListener(this);
		findViewById(R.id.id_site_account_menu_withdraw).setOnClickListener(this);
		findViewById(R.id.id_site_account_menu_password).setOnClickListener(this);
		
		balanceView = (TextView) findViewById(R.id.id_account_balance);
		bankCardsView = (TextView) findViewById(R.id.id_site_account_menu_banks_text);
		passwordStatusView = (TextView) findViewById(R.id.id_site_account_menu_password_text);
	}

	private void initTitleBar() {
        findViewById(R.id.id_back_layout).setOnClickListener(this);
        findViewById(R.id.id_search_button_layout).setOnClickListener(this);
        // The search and right-hand header layouts still get this listener, but their ids match no
        // case in onClick.
        findViewById(R.id.id_header_right_layout).setOnClickListener(this);

        ImageView headerIcon = (ImageView) findViewById(R.id.id_title_icon);
        TextView headerTitle = (TextView) findViewById(R.id.id_header_title);

        headerIcon.setImageResource(R.drawable.v3_home_manage_icon);
        headerTitle.setText("账户管理");

        ((ImageView) findViewById(R.id.id_search_button)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.id_header_right_button)).setVisibility(View.INVISIBLE);
    }
	

	private void loadAccountInfo() {
		// The cast requires the app's application class to be AppContext.
		AppContext appContext = (AppContext) getApplication();
		int userId = appContext.loadUserId();
		
		Account_getAccountInfoRequest request = new Account_getAccountInfoRequest();
		request.setUserId(userId);
		appContext.getDataManager().sendRequest(request, this);
	}
	
	private void showAccountInfo() {
		if(accountInfo != null){
			
			LogUtils.i("余额："+accountInfo.getAccountBalance());
			
			// The balance text is parsed to a float and printed in float's string form, so a
			// balance of "100" shows as "100.0".
			float balance = ValueUtils.parseFloatOrZero(accountInfo.getAccountBalance());
			balanceView.setText(balance + ""); 
			
			// A null card array counts as zero cards. Zero cards shows the plain label, and two
			// cards shows the label with "(2)".
			int bankCardCount = 0;
			if(accountInfo.getBankCardArray() != null){
				bankCardCount=accountInfo.getBankCardArray().length;
			}
			if(bankCardCount == 0){
				bankCardsView.setText("我的银行卡");
			}else{
				bankCardsView.setText("我的银行卡("+bankCardCount+")");
			}
			// The password item's state: a blank payment password is not set yet.
			passwordStatusView.setText(ValueUtils.isBlank(accountInfo.getAccountPaymentPassword()) ? "未设置" : "已设置");

		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Only the account-info reply is used, matched by comparing its action with a new
		// request's action.
		if(event.getRequest().getAction().equals(new Account_getAccountInfoRequest().getAction())){
			
			accountInfo = ((Account_getAccountInfoResponse)event.getResponse()).getDetails();
			showAccountInfo();
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		MessageUtils.showMessage(this, errorMessage);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.id_back_layout:
			finish();
			break;
		case R.id.id_site_account_menu_recharge:
			startActivity(new Intent(this, SiteAccountRechargeActivity.class));
			break;
		case R.id.id_site_account_menu_withdraw:
			startActivity(new Intent(this, SiteAccountCheckoutActivity.class));
			break;
		case R.id.id_site_account_menu_password:
			// Before the first reply, a tap does nothing. After it, a blank password opens the
			// first set-password step and any other value opens the change page.
			if(accountInfo != null){
				if(ValueUtils.isBlank(accountInfo.getAccountPaymentPassword())){
					startActivity(new Intent(this, SiteAccountPasswordSet1Activity.class));
				}else{
					startActivity(new Intent(this, SiteAccountPasswordChangeActivity.class));
				}
			}
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_account);
		
        initAll();
    }
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here also covers the first display, because onResume follows onCreate.
		loadAccountInfo();
		StatService.onResume(this);
	}
}
