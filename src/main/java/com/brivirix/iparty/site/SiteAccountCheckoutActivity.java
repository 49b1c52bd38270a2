/*
 * Withdrawal form with fields for the receiving account, the amount and the payment password. On
 * submit, each field is checked for blank text, then a SiteAccountCheckoutThread is started with
 * this activity. The submitting flag stops a second thread from starting while one is running. The
 * result returns as a Message to the handler created in initViews, which has this activity as its
 * callback. handleMessage clears the flag, then either reports success and closes the screen or
 * passes an ApiException on. The static getters expose the inputs and the handler outside the
 * class.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import unnamed.ApiException;
import unnamed.SiteAccountCheckoutThread;
import unnamed.ToastUtils;
import unnamed.ValueUtils;

public class SiteAccountCheckoutActivity extends Activity implements Handler.Callback, View.OnClickListener {
	
	
	private EditText accountInput;
	private EditText amountInput;
	private EditText passwordInput;
	
	/**
	 * Created on the main thread with this activity as its Callback, so messages posted to it are
	 * handled in handleMessage on the main thread.
	 */
	private Handler handler;

	/**
	 * Set when a withdraw thread starts and cleared by the next message. While it is set, further
	 * submit taps are ignored.
	 */
	private boolean submitting;

	
	private void initViews() {
		
		this.initTitleBar();
		
		this.accountInput = (EditText) findViewById(R.id.et_account_withdraw_alipay);
		this.amountInput = (EditText) findViewById(R.id.et_account_withdraw);
		this.passwordInput = (EditText) findViewById(R.id.et_account_passowrd);
		findViewById(R.id.btn_account_withdraw).setOnClickListener(this);	
	
		this.handler = new Handler(this);
	}
	
	public static EditText getAccountInput(SiteAccountCheckoutActivity page) {
		return page.accountInput;
	}
	
	public static EditText getAmountInput(SiteAccountCheckoutActivity page) {
		return page.amountInput;
	}
	
	public static EditText getPasswordInput(SiteAccountCheckoutActivity page) {
		return page.passwordInput;
	}

	private void initTitleBar() {
		
        findViewById(R.id.id_back_layout).setOnClickListener(this);
        findViewById(R.id.id_search_button_layout).setOnClickListener(this);
        findViewById(R.id.id_header_right_layout).setOnClickListener(this);

        ImageView headerIcon = (ImageView) findViewById(R.id.id_title_icon);
        TextView headerTitle = (TextView) findViewById(R.id.id_header_title);
        
        headerIcon.setImageResource(R.drawable.v3_home_manage_icon);
        headerTitle.setText("提现");
        headerTitle.setTextColor(Color.BLACK);

        ((ImageView) findViewById(R.id.id_search_button)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.id_header_right_button)).setVisibility(View.INVISIBLE);
	}
	
	private void submitWithdraw() {
		// 提交提现申请，调用接口
		String account = this.accountInput.getText().toString();
		String amount = this.amountInput.getText().toString(); 
		String password = this.passwordInput.getText().toString();
		
		// Checks run in the order account, amount, password, and only the first blank field is
		// reported. The amount is checked for blank text only and is not parsed here.
		if (ValueUtils.isBlank(account)) {
			ToastUtils.showTipsToastText(this, R.drawable.warning, "请输入支付宝账号！");
		} else if (ValueUtils.isBlank(amount)) {
			ToastUtils.showTipsToastText(this, R.drawable.warning, "请输入金额！");
		} else if (ValueUtils.isBlank(password)) {
			ToastUtils.showTipsToastText(this, R.drawable.warning, "请输入密码！");
		} else if (!this.submitting) {
			this.submitting = true;
			SiteAccountCheckoutThread thread = new SiteAccountCheckoutThread(this);
			thread.start();
		}
	
	}

	public static Handler getHandler(SiteAccountCheckoutActivity page) {
		return page.handler;
	}

	@Override
	public boolean handleMessage(Message msg) {
	
		// Cleared for every message, whatever its what value, so the form can be submitted again
		// afterwards.
		this.submitting = false;
		switch (msg.what) {
		case 1:
			// 提现
			ToastUtils.showTipsToastText(this, R.drawable.success, "请求提交成功，我们会在3个工作日内，打款到你指定账户！");
			finish();
			break;
		// A what value of -1 carries an ApiException in obj. It runs again only while the user is
		// logged in; otherwise it is dropped.
		case -1:
			ApiException task = (ApiException) msg.obj;
			AppContext appContext = AppContext.getInstance();
			if (appContext.isLoggedIn()) {
				task.handle(this);
			}
			break;
		default:
			break;
		}
		
		// Returning false lets the Handler also call its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.id_back_layout:
			// The search and right-hand header layouts are also bound to this listener but match
			// no case.
			finish();
			break;
		case R.id.btn_account_withdraw:
			submitWithdraw();
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdraw);
        this.initViews();
    }
}
