/*
 * Second step of registration or password reset: it shows the phone or email from the incoming
 * intent, asks the server for a verification code, and stores the code the server returns. The
 * typed code is compared locally against that stored value, and a match forwards the user and
 * registerType to RegisterThreeActivity. Server callbacks arrive through UpdateListener and dialog
 * button presses through ISimpleDialogListener.
 */
package com.brivirix.iparty.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Login_loginResetAuthcodeRequest;
import com.brivirix.dataprovider.json.struct.Login_loginResetAuthcodeResponse;
import com.brivirix.dataprovider.json.struct.Login_registerAuthcodeRequest;
import com.brivirix.dataprovider.json.struct.Login_registerAuthcodeResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.RegisterUserInfo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.UpdateListener;
import unnamed.ResponseEvent;
import unnamed.RegisterCodeCountdownTimer;

public class RegisterTwoActivity  extends FragmentActivity implements UpdateListener,ISimpleDialogListener{
  @ViewInject(R.id.register_two_input) EditText codeInput;
  @ViewInject(R.id.register_two_account) TextView accountText;
  @ViewInject(R.id.resend_btn) public TextView resendButton;
  private  RegisterCodeCountdownTimer countDownTimer;
  private String authCode;
  private RegisterUserInfo userInfo;
  private boolean canResend;
  private int registerType;

  /**
   * Static setter that lets code outside the instance toggle resending; canResend starts false, so
   * the resend button does nothing until this is called with true.
   */
  public static void setResendEnabled(RegisterTwoActivity registerTwoActivity,
      boolean enabled) {
    registerTwoActivity.canResend = enabled;
  }

  private void initData() {
    // The user parcel must be present, because initView and both request builders dereference it
    // for the phone or email.
    userInfo =(RegisterUserInfo)getIntent().getParcelableExtra("user");
    // The countdown starts right away, together with the code request that initView sends.
    countDownTimer = new RegisterCodeCountdownTimer(this, 60 * 1000, 1000);
    countDownTimer.start();
    initView(); 
  }

  // registerType: 0 = register by phone, 1 = register by email, 2 = reset by phone, 3 = reset by email
  private void initView() {
    registerType = getIntent().getIntExtra("registerType", 0);
    // Types 0 and 1 ask for a registration code, 2 and 3 for a reset code; any other value sets no
    // hint and sends no request, leaving authCode null.
    if(registerType==0){
      codeInput.setHint("输入手机验证码");    
      accountText.setText("+86 " + userInfo.getUserPhone());    
      requestRegisterAuthcode();
    }else if(registerType==1){
      codeInput.setHint("输入邮箱验证码");   
      accountText.setText(userInfo.getUserEmail());  
      requestRegisterAuthcode();
    }else if(registerType==2){
      codeInput.setHint("输入手机验证码");    
      accountText.setText("+86 " + userInfo.getUserPhone());    
      requestResetAuthcode();
    }else if(registerType==3){
      codeInput.setHint("输入邮箱验证码");    
      accountText.setText(userInfo.getUserEmail());   
      requestResetAuthcode();
    }
  }

  private void verifyAuthCode() {   
    // The check is local, against the code saved in onSuccess; before any response arrives
    // authCode is null, and String.equals(null) returns false, so the wrong-code dialog appears.
    if(codeInput.getText().toString().equals(authCode)){ 
      Intent intent=new Intent(RegisterTwoActivity.this,RegisterThreeActivity.class);    
      intent.putExtra("user", userInfo);
      intent.putExtra("registerType", registerType);
      startActivity(intent);
      overridePendingTransition(R.anim.right_to_left_in,
          R.anim.left_to_right_out);
    }
    else{
      SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage("对不起，你输入的验证码有误！").setNegativeButtonText("确定").show();  
    }
  }

  @OnClick({
    R.id.btn_back, R.id.btn_register_main_step_two_next, R.id.resend_btn
  }) public void btnClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        overridePendingTransition(R.anim.stay, R.anim.up_to_down_out);
        break;
      case R.id.btn_register_main_step_two_next:
        verifyAuthCode();
        break;
      case R.id.resend_btn:       
        // The timer restarts and a new request goes out only while canResend is true; the request
        // kind follows registerType, as in initView.
        if(canResend){
          countDownTimer.start();
          if(registerType==0||registerType==1){
            requestRegisterAuthcode();
          }else  if(registerType==2||registerType==3){
            requestResetAuthcode();
          }
        }
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature and setTheme must run before setContentView, and injection must come
    // before initData because initView writes to the injected views.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setTheme(R.style.Theme_Geek);
    setContentView(R.layout.activity_main_register_step_two);
    ViewUtils.inject(this);
    initData();
  }

  public void onPause() {
    StatService.onPause(this);
    super.onPause();
   
  }

  @Override protected void onResume() {
    StatService.onResume(this);
    super.onResume();
  }

  @Override protected void onDestroy() {
    // Stops the countdown started in initData so it does not keep running for a destroyed
    // activity.
    countDownTimer.cancel();
    super.onDestroy();
  }

  private void requestRegisterAuthcode() {
    Login_registerAuthcodeRequest request = new Login_registerAuthcodeRequest();
    if(registerType==0){
      // Server type 0 means phone and 1 means email; reset requests map registerType 2 and 3 onto
      // the same 0 and 1.
      request.setAuthcodeType(0);
      request.setAuthcodeContent(userInfo.getUserPhone());
    }else if(registerType==1){
      request.setAuthcodeType(1);
      request.setAuthcodeContent(userInfo.getUserEmail());
    }
    AppContext.getInstance().getDataManager().sendRequest(request, this);
  }

  private void requestResetAuthcode() {
    Login_loginResetAuthcodeRequest request = new Login_loginResetAuthcodeRequest();
    if(registerType==2){
      request.setResetType(0);
      request.setResetContent(userInfo.getUserPhone());
    }else if(registerType==3){
      request.setResetType(1);
      request.setResetContent(userInfo.getUserEmail());
    }
    AppContext.getInstance().getDataManager().sendRequest(request, this);
  }
  
  @Override public void onRequestStart() {
  }

  @Override public void onSuccess(ResponseEvent responseEvent) {
    // The request's action string tells which request this response answers, and comparing it with
    // a fresh request's action picks the cast. A later response overwrites authCode, so after a
    // resend the newest code is the one checked.
    if (responseEvent.getRequest().getAction().equals(new Login_registerAuthcodeRequest().getAction())){
      authCode=((Login_registerAuthcodeResponse)responseEvent.getResponse()).getDetails().getAuthcode();
    }
    if (responseEvent.getRequest().getAction().equals(new Login_loginResetAuthcodeRequest().getAction())){
      authCode=((Login_loginResetAuthcodeResponse)responseEvent.getResponse()).getDetails().getAuthcode();
    }
  }

  @Override public void onFailure(String message) {
    // Request code 4 tags this dialog so that onNegativeButtonClicked closes the activity when its
    // button is pressed.
    SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(message).setNegativeButtonText("确定").setRequestCode(4).show();
  }

  @Override
  public void onPositiveButtonClicked(int requestCode) {
    
  }
  
  @Override
  public void onNegativeButtonClicked(int requestCode) {
    if (requestCode == 4) {
      finish();
    }
  }
}
