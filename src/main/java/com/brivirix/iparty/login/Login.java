/*
 * Login screen driven by a Handler.Callback. On create it fills in the saved account and, when one
 * exists, posts delayedLoginTask after three seconds. A manual login is validated and handed to
 * LoginRequestWorker; QQ and Weibo use their helpers with loginCallback. The handler's messages 1
 * to 4 cross-fade the background icons, 5 finishes a successful login and -1 reports an error. A
 * receiver for the easy-login broadcast is registered in onCreate and unregistered in onDestroy,
 * and the static accessors expose the handler, loginStep, pendingAction, the menu and the option
 * arrays.
 */
package com.brivirix.iparty.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.BitmapUtils;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.homepage.HomePage;
import com.brivirix.iparty.main.Main;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.mytoast.MenuBottomPop;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import unnamed.ActivityLauncher;
import unnamed.ApiException;
import unnamed.AppManager;
import unnamed.ChatLoginCallback;
import unnamed.CommonUtils;
import unnamed.LoginCountdownRunnable;
import unnamed.LoginRequestWorker;
import unnamed.LoginResultCallback;
import unnamed.LoginThreadStarter;
import unnamed.QqWeiboHelper;
import unnamed.RegisterDefaultClickListener;
import unnamed.RegisterThirdPartyClickListener;
import unnamed.ValueUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo2;
import unnamed.WeiboHelper;

public class Login extends FragmentActivity implements View.OnClickListener,
		ISimpleDialogListener, Handler.Callback{

	private Handler handler;
	private BitmapUtils bitmapUtils;
	private ImageView backgroundImage;
	private CircularImage avatarImage;
	private AutoCompleteTextView accountInput;
	private EditText passwordInput;
	private MenuBottomPop bottomMenu;

	private int loginType;
	/**
	 * Starts at 1; read and written from outside only through getIconIndex and setIconIndex.
	 */
	private int loginStep = 1;
	private int loginMethod;
	private int pendingAction = 0;
	
	private EasyLoginReceiver easyLoginReceiver;

	/**
	 * Both helpers receive this activity and reach its state through the static accessors.
	 */
	Runnable delayedLoginTask = new LoginCountdownRunnable(this);
	LoginResultCallback loginCallback = new LoginThreadStarter(this);

	private String[] passwordSetupOptions = { "通过手机设置密码", "通过邮箱设置密码" };
	private View.OnClickListener passwordSetupListener = new RegisterThirdPartyClickListener(
			this);

	private String[] registerOptions = { "通过手机注册", "通过邮箱注册" };
	private View.OnClickListener registerListener = new RegisterDefaultClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Holo_Theme_NoActionBar);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		loginType = getIntent().getIntExtra("LOGINTYPE", 0);
		// Type 2 forwards to Main and calls finish, but onCreate still runs to the end, so the
		// receiver is registered and onDestroy's unregister stays balanced.
		if (loginType == 2) {
			Intent intent = new Intent(this, Main.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
			finish();
		}

		initViews();
		fillSavedAccount();

		easyLoginReceiver = new EasyLoginReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.iparty.easylogin");

		registerReceiver(easyLoginReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		// delayedLoginTask reposts itself, so it must be removed or it outlives this screen.
		handler.removeCallbacks(delayedLoginTask);
		unregisterReceiver(easyLoginReceiver);
		super.onDestroy();
	}

	private void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.iv_background);
		avatarImage = (CircularImage) findViewById(R.id.login_user_image);
		accountInput = (AutoCompleteTextView) findViewById(R.id.login_username_edittext);
		passwordInput = (EditText) findViewById(R.id.login_pwd_edittext);

		findViewById(R.id.tv_register_by_third_party).setOnClickListener(this);
		findViewById(R.id.tv_register_by_default).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_qq_login).setOnClickListener(this);
		findViewById(R.id.btn_weibo_login).setOnClickListener(this);

		// The Weibo button is hidden after its listener is set, so its onClick case cannot be
		// reached from the layout as shown.
		findViewById(R.id.btn_weibo_login).setVisibility(View.GONE);
	}

	private void fillSavedAccount() {
		// buildUser may return null; the nickname prefills the account field, the remark prefills
		// the password field, and the head URL loads into the avatar.
		UserInfo2 savedUser = ((AppContext) getApplication()).buildUser();

		if (savedUser != null) {
			if (!ValueUtils.isBlank(savedUser.getNickname())) {
				accountInput.setText(savedUser.getNickname());
				accountInput.selectAll();
			}

			if (!ValueUtils.isBlank(savedUser.getRemark())) {
				passwordInput.setText(savedUser.getRemark());
			}

			if (!ValueUtils.isBlank(savedUser.getUserHeadUrl())) {
				if (bitmapUtils == null) {
					bitmapUtils = new BitmapUtils(this);
				}
				
				bitmapUtils.display(avatarImage, savedUser.getUserHeadUrl());
			}
			
			// The handler is created only here, and delayedLoginTask runs 3000 ms later.
			this.handler = new Handler(this);
			this.handler.postDelayed(delayedLoginTask, 3000);
		}

	}

	private void showOptionMenu(String[] opts, View.OnClickListener listener) {
		bottomMenu = new MenuBottomPop(this, opts, listener);
		bottomMenu.showAtLocation(avatarImage);
	}

	private void submitLogin() {
		String userName = accountInput.getText().toString();
		String pwd = passwordInput.getText().toString();
		if (ValueUtils.isEmail(userName)
				|| CommonUtils.isPhoneNumber(userName)) {

			if (CommonUtils.isValidAccount(pwd)) {
				ToastUtils.showLoading(this);

				if (ValueUtils.isEmail(userName)) {
					loginMethod = 1;
				} else {
					loginMethod = 0;
				}

				doLogin(userName, pwd, loginMethod);

			} else {
				ToastUtils.showTipsToastText(this,
						R.drawable.toast_state_warning, "密码格式错误！");
			}
		} else {
			ToastUtils.showTipsToastText(this, R.drawable.toast_state_warning,
					"用户名格式错误！");
		}
	}

	private void doLogin(String username, String pwd, int loginType) {
		// The request runs on its own thread, outside the UI thread.
		new LoginRequestWorker(this, username, pwd, loginType).start();
	}

	@Override
	public void onBackPressed() {
		ActivityLauncher.showExitDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			submitLogin();
			break;
		case R.id.tv_register_by_third_party:
			showOptionMenu(passwordSetupOptions, passwordSetupListener);
			break;
		case R.id.tv_register_by_default:
			showOptionMenu(registerOptions, registerListener);
			break;
		case R.id.btn_weibo_login:
			WeiboHelper.authorize(this, loginCallback);
			break;
		case R.id.btn_qq_login:
			QqWeiboHelper.authorizeWithCallback(this, loginCallback);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// Request code 68 exits the app; 42 logs out and reopens the login screen.
		if(requestCode==68){
			AppManager.getInstance().exitApp(Login.this);
			this.finish();
		}else if(requestCode ==42 ){
			AppContext appContext = (AppContext)getApplication();
			appContext.logout();
			ActivityLauncher.startLogin(Login.this);
		}
		

	}


	public static Handler getHandler(Login login) {
		return login.handler;
	}

	public static int getIconIndex(Login login) {
		return login.loginStep;
	}

	public static int getAnimFrame(Login login) {
		return login.pendingAction;
	}

	public static void setIconIndex(Login login, int iconIdx) {
		login.loginStep = iconIdx;
	}

	public static void setAnimFrame(Login login, int animFrame) {
		login.pendingAction = animFrame;
	}

	public static MenuBottomPop getBottomMenu(Login login) {
		return login.bottomMenu;
	}

	public static String[] getPasswordSetupOptions(Login login) {
		return login.passwordSetupOptions;
	}

	public static String[] getRegisterOptions(Login login) {
		return login.registerOptions;
	}

	/**
	 * Cross-fades the background from the first drawable to the second over 2000 ms.
	 */
	private void switchIconDrawable(int drawableId1, int drawableId2) {
		TransitionDrawable _tempResource = new TransitionDrawable(
				new Drawable[] { this.getResources().getDrawable(drawableId1),
						this.getResources().getDrawable(drawableId2) });

		_tempResource.startTransition(2000);
		this.backgroundImage.setImageDrawable(_tempResource);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Cases 1 to 4 step the background through iicon001, 002, 003 and 004, then back to 001.
		case 1:
			switchIconDrawable(R.drawable.iicon001, R.drawable.iicon002);
			break;
		case 2:
			switchIconDrawable(R.drawable.iicon002, R.drawable.iicon003);
			break;
		case 3:
			switchIconDrawable(R.drawable.iicon003, R.drawable.iicon004);
			break;
		case 4:
			switchIconDrawable(R.drawable.iicon004, R.drawable.iicon001);
			break;
		case 5:
			ToastUtils.dismissLoading();

			// Logs in to the chat service with the user id as a string and the remark as the
			// password, then opens HomePage with LOGIN set and closes this screen.
			UserInfo2 user = (UserInfo2) msg.obj;
			EMChatManager.getInstance().login(String.valueOf(user.getUserId()), user.getRemark(), new ChatLoginCallback(this));
			
			if (user != null) {
				Intent intent = new Intent(Login.this, HomePage.class);
				intent.putExtra("LOGIN", true);
				startActivity(intent);
				ToastUtils.showShortToast(this, "登录成功！");
				Login.this.finish();
			}
			break;
		case -1:
			ToastUtils.dismissLoading();
			ApiException error = (ApiException) msg.obj;
			error.handle(Login.this);
			break;
		default:
			break;
		}
		// Returning false means the Handler also runs its own handleMessage after this one.
		return false;
	}
}
