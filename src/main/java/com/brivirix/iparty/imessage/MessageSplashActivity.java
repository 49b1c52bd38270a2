/*
 * Shows another user's avatar, name and a sex icon for the id in the "Uid" extra, which defaults
 * to 0. onCreate binds the views first, then loadUser takes the user from UserDao or starts
 * SplashUserInfoThread. That thread's result is handled as code 2 in handleMessage, which saves
 * the user and binds it. The home and send buttons open the personal page or a chat for the same
 * id and close this screen, and back just closes it.
 */
package com.brivirix.iparty.imessage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.ActivityLauncher;
import unnamed.ImageLoader;
import unnamed.SplashUserInfoThread;
import unnamed.UserDao;

/**
 * 他人的详细信息的简单页面
 */
public class MessageSplashActivity extends Activity implements Handler.Callback, View.OnClickListener {

	private CircularImage avatarView;
	private TextView nameView;
	
	private CommonUser user;
	private ImageLoader imageLoader;
	private Handler handler;
	private int uid;

	// Accessor used by the user loading thread
	public static Handler getHandler(MessageSplashActivity activity) {
		return activity.handler;
	}
	
	/**
	 * Creates the handler before any loading thread starts, so getHandler is non-null for it.
	 */
	private void loadUser(){
		handler = new Handler(this);
		imageLoader = new ImageLoader();
		// The cache is keyed by the id as a string.
		user = UserDao.getInstance(this).findUser(uid+"");
		if (user == null) {
			loadUserInfo(uid);
		} else {
			bindUser();
		}
	}
	
	private void loadUserInfo(int userId){
		new SplashUserInfoThread(this, userId).start();
	}
	
	//----------------------------------Bind User Info-----------------------------------
	
	private void bindUser(){
		if (user != null) {
			imageLoader.display2(user.getUserHeadUrl(), avatarView);
			nameView.setText(user.getUserName());
			
			// Sex code 1 picks the male icon and 2 the female icon; any other code keeps the
			// default drawable.
			int sexRes = R.drawable.weixinheigai;
			switch(user.getUserSex()){
			case 1:
				sexRes = R.drawable.sex_male;
				break;
			case 2:
				sexRes = R.drawable.sex_female;
				break;
			}
			Drawable drawable = getResources().getDrawable(sexRes);
			// setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
			// icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			nameView.setCompoundDrawables(null, null, drawable, null);
		}
	}
	
	//-------------------------------Init Views---------------------------------
	
	private void initViews(){
		setupHeader();
		avatarView = (CircularImage)findViewById(R.id.circularimage_avatar);
		nameView = (TextView)findViewById(R.id.textview_name);
		
		findViewById(R.id.button_home).setOnClickListener(this);
		findViewById(R.id.button_send).setOnClickListener(this);
	}
	
	private void setupHeader(){
		// Back, head-left and head-right all get this activity as listener, but onClick acts only
		// on back among them.
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_head_left).setOnClickListener(this);
		findViewById(R.id.button_head_right).setOnClickListener(this);
		
		((ImageView)findViewById(R.id.imageview_head_icon)).setImageResource(R.drawable.icon_splash_phone);
		((TextView)findViewById(R.id.textview_title)).setText("详细信息");
		((ImageView)findViewById(R.id.imageview_dot)).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.imageview_head_right)).setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 2:
			// The field is replaced even when obj is null; only a non-null user is saved and
			// shown.
			user = (CommonUser)msg.obj;
			if ( user != null) {
				UserDao.getInstance(this).saveUser(user);
				bindUser();
			}
			break;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button_back:
			finish();
			break;
		case R.id.button_home:
			ActivityLauncher.startPersonalActivity(this, uid);
			finish();
			break;
		case R.id.button_send:
			ActivityLauncher.startChat(this, uid + "");
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_splash);
		// initViews must run before loadUser, because bindUser can fill the views immediately from
		// the cache.
		uid = getIntent().getIntExtra("Uid", 0);
		initViews();
		loadUser();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
