/*
 * Lets the user pick one of four visibility levels and return it to the caller. The list order
 * fixes the numbers: 0 public, 1 friends, 2 invitees, 3 password. The right button puts "purview"
 * and "password" into a result intent and finishes with result code 90. For level 3, the password
 * must be non-empty, equal its confirmation and pass CommonUtils.isValidAccount; otherwise a popup
 * explains why and the page stays open. Every other level returns an empty password.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;

/**
 * 权限选择页
 */
public class IpartyPublishPurviewActivity extends Activity {
	
	@ViewInject(R.id.tv_public)
	private TextView publicOption;
	@ViewInject(R.id.tv_friends)
	private TextView friendsOption;
	@ViewInject(R.id.tv_invite)
	private TextView inviteOption;
	@ViewInject(R.id.tv_password)
	private TextView passwordOption;
	
	@ViewInject(R.id.et_common_password)
	private EditText passwordInput;
	@ViewInject(R.id.et_common_password_confirm)
	private EditText confirmPasswordInput;
	
	@ViewInject(R.id.ll_common_password)
	private LinearLayout passwordPanel;
	
	/**
	 * Defaults to 0, so confirming without tapping anything returns the public level.
	 */
	private int purview;
	
	private OkPopup popup;
	
	private List purviewOptions = new ArrayList();

	/**
	 * 初始化UI
	 */
	private void init(){
		purviewOptions.add(publicOption);
		purviewOptions.add(friendsOption);
		purviewOptions.add(inviteOption);
		purviewOptions.add(passwordOption);
		popup = new OkPopup(this);
	}
	/**
	 * 选择权限
	 */
	private void selectPurview(int position){
		purview = position;
		for(int i = 0 ; i < purviewOptions.size() ; i++){
			if(position == i){
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView)purviewOptions.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}else{
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView) purviewOptions.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}
			if(position == 3){
				passwordPanel.setVisibility(View.VISIBLE);
			}else{
				passwordPanel.setVisibility(View.GONE);
			}
		}
	}
	@OnClick({R.id.iv_back,R.id.btn_right,R.id.tv_public,R.id.tv_friends,R.id.tv_invite,
		R.id.tv_password})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			
			// Finishing without setResult gives the caller null data, which step one ignores.
			this.finish();
			break;
		case R.id.btn_right:
			Intent intent = new Intent();
			intent.putExtra("purview", purview);
			if(purview == 3){	//密码可见
				String password = passwordInput.getText().toString();
				String confirmPassword = confirmPasswordInput.getText().toString();
				// Checked in this order: both fields filled, both equal, then the format rule. The
				// first failure shows its popup and returns.
				if(password == null || confirmPassword == null || password.equals("") || confirmPassword.equals("")){
					popup.setTitle("请输入密码！");
					popup.showAtLocation(inviteOption);
					return;
				}else if(!password.equals(confirmPassword)){
					popup.setTitle("密码不一致！");
					popup.showAtLocation(inviteOption);
					return;
				}else if(!CommonUtils.isValidAccount(password)){
					popup.setTitle("密码格式不正确！");
					popup.showAtLocation(inviteOption);
					return;
				}
				intent.putExtra("password", password);
			}else{
				intent.putExtra("password", "");
			}
			// Step one does not read this result code; it dispatches on its own request code, 90.
			setResult(90,intent);
			this.finish();
			break;
		case R.id.tv_public:
			selectPurview(0);
			break;
		case R.id.tv_friends:
			selectPurview(1);
			break;
		case R.id.tv_invite:
			selectPurview(2);
			break;
		case R.id.tv_password:
			selectPurview(3);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_publish_iparty_purview);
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
