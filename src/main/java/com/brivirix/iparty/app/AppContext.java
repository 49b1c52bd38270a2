/*
 * Application subclass that holds process-wide state and forwards app requests to ServerApi,
 * passing itself as the context. The logged-in user is persisted field by field as
 * DeviceInfoProvider preferences under "user.*" keys. saveUser and saveUserInfo write those keys,
 * buildUser and loadUserId read them back, and logout blanks them. onCreate registers the
 * system-created instance as the singleton, runs service setup, then fills in default storage
 * paths. The image loader and the Dispatcher are created on first request and cached in fields.
 */
package com.brivirix.iparty.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.frontia.FrontiaApplication;
import com.lidroid.xutils.BitmapUtils;
import com.brivirix.iparty.info.UserInfo;

import java.util.Hashtable;
import java.util.List;

import unnamed.ApiException;
import unnamed.CommonUtils;
import unnamed.DeviceInfoProvider;
import unnamed.Dispatcher;
import unnamed.DesCrypto;
import unnamed.EncodeUtils;
import unnamed.IshareInfoList;
import unnamed.MessageTypeList;
import unnamed.IpartyInfoList;
import unnamed.ServerApi;
import unnamed.ServiceInitializer;
import unnamed.ValueUtils;
import unnamed.UserInfo2;

public class AppContext extends Application {
	/**
	 * Set in onCreate to the instance Android creates; getInstance only constructs one itself if
	 * it is called before that.
	 */
	private static AppContext sInstance;
	/**
	 * Written by saveUser, saveUserInfo and logout; isLoggedIn reads the stored uid instead of
	 * this field.
	 */
	private boolean loggedIn;
	private int userId;
	private Hashtable prefsCache;
	private Dispatcher dataManager;
	private BitmapUtils imageLoader;
	private String saveDbPath;
	private String saveImagePath;

	public AppContext() {
		this.loggedIn = false;
		this.userId = 0;
		this.prefsCache = new Hashtable();
	}

	/**
	 * Creates a plain instance when none exists yet; onCreate later replaces it, so a reference
	 * obtained before onCreate is a different object from what later calls return.
	 */
	public static AppContext getInstance() {
		AppContext context;
		if (sInstance == null) {
			sInstance = new AppContext();
			context = sInstance;
		} else {
			context = sInstance;
		}
		return context;
	}

	/**
	 * Each path falls back to its DeviceInfoProvider default when the stored value is empty, and
	 * that default is written back so later reads find it. Called at the end of onCreate, it also
	 * replaces any image loader that getImageLoader created earlier.
	 */
	private void initPaths() {
		this.saveImagePath = this.getPref("save_image_path");
		if (CommonUtils.isEmpty(this.saveImagePath)) {
			this.putPref("save_image_path", DeviceInfoProvider.DEFAULT_IMAGE_PATH);
			this.saveImagePath = DeviceInfoProvider.DEFAULT_IMAGE_PATH;
		}

		this.saveDbPath = this.getPref("save_db_path");
		if (CommonUtils.isEmpty(this.saveDbPath)) {
			this.putPref("save_db_path", DeviceInfoProvider.DEFAULT_DB_PATH);
			this.saveDbPath = DeviceInfoProvider.DEFAULT_DB_PATH;
		}

		this.initImageLoader();
	}

	private void initImageLoader() {
		this.imageLoader = new BitmapUtils(this);

	}

	/**
	 * Like the other call, fetch and update wrappers, this passes its arguments straight to the
	 * matching ServerApi method with this as context and lets ApiException reach the caller; only
	 * fetchPage changes an argument.
	 */
	public int callIntApi(int requestCode, String name, String actiontype) throws ApiException {
		return ServerApi.setRealNameAuth(this, requestCode, name, actiontype);
	}

	public int callFloatApi(String name, float value, String type) throws ApiException {
		return ServerApi.withdrawMoney(this, name, value, type);
	}

	public int callLongApi(String name, String value, long id, int identification) throws ApiException {
		return ServerApi.bindThirdPartyUser(this, name, value, id, identification);
	}

	public int callStringApi(String identification, String uid, String oldPwd, String newPwd) throws ApiException {
		return ServerApi.setAccountInfo(this, identification, uid, oldPwd, newPwd);
	}

	public UserInfo2 fetchUser(int identification, String phone, String name, String photo, String token,
			String rec_uid, long uid) throws ApiException {
		return ServerApi.easyLogin(this, identification, phone, name, photo, token, rec_uid, uid);
	}

	/**
	 * The returned user gets the login identification as its nickname, which saveUser then stores
	 * as "user.account".
	 */
	public UserInfo2 loadUser(String identification, String password, int uid) throws ApiException {
		UserInfo2 n1 = ServerApi.login(this, identification, password, uid);
		n1.setNickname(identification);
		// remark keeps the password as typed (user.pwd stores it DES-wrapped): the saved-password
		// login and the auto-login encode it once when they send it, and the chat login uses it.
		n1.setRemark(password);
		return n1;
	}

	/**
	 * Worked case: indexes 0, 1 and 2 go out unchanged, 3 becomes 4 and 5 becomes 6, so this
	 * method never requests server index 3.
	 */
	public IpartyInfoList fetchPage(int index, int id, int fanid, int userid) throws ApiException {
		// indexes above 2 are shifted up by one
		return ServerApi.getIpartyArray(this, index > 2 ? index + 1 : index, id, fanid, userid);
	}

	public IpartyInfoList fetchPageByName(int index, String name) throws ApiException {
		return ServerApi.getIpartyAreaArray(this, index, name);
	}

	public UserInfo fetchUserInfo(int uid) throws ApiException {
		return ServerApi.getUserInfo(this, uid);
	}

	public List fetchItems(List list) throws ApiException {
		return ServerApi.uploadFiles(this, list);
	}

	public String getPref(String key) {
		return DeviceInfoProvider.getInstance(this).getPref(key);
	}

	/**
	 * Caches the uid and login flag in fields, then writes each profile field as a string
	 * preference; numbers go through String.valueOf, and buildUser parses them back with a default
	 * of 0.
	 */
	public void saveUser(UserInfo2 userinfo2) {
		this.userId = userinfo2.getUserId();
		this.loggedIn = true;
		this.putPref("user.uid", String.valueOf(userinfo2.getUserId()));
		this.putPref("user.name", userinfo2.getUserName());
		this.putPref("user.face", userinfo2.getUserHeadUrl());
		this.putPref("user.sex", String.valueOf(userinfo2.getUserSex()));
		this.putPref("user.state", userinfo2.getUserState());
		this.putPref("user.age", String.valueOf(userinfo2.getUserAge()));
		this.putPref("user.account", userinfo2.getNickname());
		// Stored DES-encrypted under the same key literal buildUser decrypts with; the two
		// literals must match or the saved password reads back wrong.
		this.putPref("user.pwd", DesCrypto.encryptDes("DES_KEY_PLACEHOLDER", userinfo2.getRemark()));
		this.putPref("user.location", userinfo2.getUserCity());
		this.putPref("user.phone", userinfo2.getUserPhone());
		this.putPref("user.email", userinfo2.getUserEmail());
		this.putPref("user.auth", String.valueOf(userinfo2.getAuthType()));
	}

	/**
	 * Unlike saveUser, this leaves "user.account", "user.pwd" and "user.auth" untouched, so a
	 * profile refresh keeps the stored login credentials and auth type.
	 */
	public void saveUserInfo(UserInfo userinfo) {
		this.userId = userinfo.getUserId();
		this.loggedIn = true;
		this.putPref("user.uid", String.valueOf(userinfo.getUserId()));
		this.putPref("user.name", userinfo.getUserName());
		this.putPref("user.face", userinfo.getUserHeadUrl());
		this.putPref("user.sex", String.valueOf(userinfo.getUserSex()));
		this.putPref("user.state", userinfo.getUserState());
		this.putPref("user.age", String.valueOf(userinfo.getUserAge()));
		this.putPref("user.location", userinfo.getUserCity());
		this.putPref("user.phone", userinfo.getUserPhone());
		this.putPref("user.email", userinfo.getUserEmail());
	}

	public void putPref(String key, String value) {
		DeviceInfoProvider.getInstance(this).putPref(key, value);
	}

	/**
	 * Blanks each key by writing an empty string rather than removing it; with no keys, nothing is
	 * written.
	 */
	public void clearPrefs(String... keys) {
		for (int i = 0; i < keys.length; i++) {
			this.putPref(keys[i], "");
		}
	}

	public int updateField(int index, String type) throws ApiException {
		return ServerApi.sendGreet(this, index, type);
	}

	public int updateSetting(String type, String name) throws ApiException {
		return ServerApi.resetPaymentPassword(this, type, name);
	}

	public int updateValue(String index, String ip1, String ip2, String ip3) throws ApiException {
		return ServerApi.setPaymentPassword(this, index, ip1, ip2, ip3);
	}

	/**
	 * Binds this context to the Dispatcher singleton only on the first call; later calls return
	 * the cached reference.
	 */
	public Dispatcher getDataManager() {
		if (this.dataManager == null) {
			this.dataManager = Dispatcher.getInstance();
			this.dataManager.setContext(this);
		}
		return this.dataManager;
	}

	public IshareInfoList fetchPagedList(int index, int id, int fanid, int userid) throws ApiException {
		return ServerApi.getIshareArray(this, index, id, fanid, userid);
	}

	/**
	 * Built here if it is requested before onCreate has run initPaths.
	 */
	public BitmapUtils getImageLoader() {
		if (this.imageLoader == null) {
			this.imageLoader = new BitmapUtils(this);
		}
		return this.imageLoader;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean isAva = info != null && info.isConnectedOrConnecting();
		return isAva;
	}

	/**
	 * Returns true only while "is_first" holds anything other than "false", and stores "false" on
	 * that call, so a second call returns false.
	 */
	public boolean checkFirstRun() {
		boolean isFirst = false;
		if (this.getPref("is_first").equals("false")) {
			isFirst = false;
		} else {
			this.putPref("is_first", "false");
			isFirst = true;
		}
		return isFirst;
	}

	/**
	 * Reads the persisted uid rather than the loggedIn field, so the result holds across process
	 * restarts; a uid of 0 or an unparseable value counts as logged out.
	 */
	public boolean isLoggedIn() {
		return this.loadUserId() != 0;
	}

	public int loadUserId() {
		int uid = 0;
		String pref = this.getPref("user.uid");
		// A null preference returns 0 without touching the cached userId.
		if (pref != null) {
			uid = ValueUtils.parseIntOrDefault(pref, 0);
			this.userId = uid;
		}
		return uid;
	}

	public void logout() {
		this.clearUserPrefs();
		this.loggedIn = false;
		this.userId = 0;
		// After the blanking above, "0" is written so that loadUserId parses an explicit zero and
		// isLoggedIn reports false.
		this.putPref("user.uid", "0");
		// Notifies any receivers registered for this action that the user has logged out.
		Intent intents = new Intent();
		intents.setAction("kunhong.more.exit");
		this.sendBroadcast(intents);
	}

	/**
	 * Rebuilds a UserInfo2 from the preferences saveUser wrote; missing or unparseable numeric
	 * fields become 0, so after logout this yields uid 0.
	 */
	public UserInfo2 buildUser() {
		UserInfo2 buildUserInfo = new UserInfo2();
		buildUserInfo.setUserId(ValueUtils.parseIntOrDefault(this.getPref("user.uid"), 0));
		buildUserInfo.setUserName(this.getPref("user.name"));
		buildUserInfo.setUserHeadUrl(this.getPref("user.face"));
		buildUserInfo.setNickname(this.getPref("user.account"));
		buildUserInfo.setRemark(DesCrypto.decryptDes("DES_KEY_PLACEHOLDER", this.getPref("user.pwd")));
		buildUserInfo.setUserCity(this.getPref("user.location"));
		buildUserInfo.setUserSex(ValueUtils.parseIntOrDefault(this.getPref("user.sex"), 0));
		buildUserInfo.setUserAge(ValueUtils.parseIntOrDefault(this.getPref("user.age"), 0));
		buildUserInfo.setUserState(this.getPref("user.state"));
		buildUserInfo.setUserPhone(this.getPref("user.phone"));
		buildUserInfo.setUserEmail(this.getPref("user.email"));
		buildUserInfo.setAuthType(ValueUtils.parseIntOrDefault(this.getPref("user.auth"), 0));
		return buildUserInfo;

	}

	/**
	 * Covers exactly the twelve keys saveUser writes; a newly saved field needs its key added here
	 * too, or it survives logout.
	 */
	public void clearUserPrefs() {
		this.clearPrefs(new String[] { "user.uid", "user.name", "user.face", "user.account", "user.pwd",
				"user.location", "user.sex", "user.age", "user.state", "user.phone", "user.email", "user.auth" });
	}

	/**
	 * Defaults to enabled when nothing is stored; otherwise the stored text decides through
	 * ValueUtils.parseBooleanOrFalse.
	 */
	public boolean isPerfCheckupEnabled() {
		String pref = this.getPref("perf_checkup");
		return CommonUtils.isEmpty(pref) ? true : ValueUtils.parseBooleanOrFalse(pref);
	}

	public MessageTypeList fetchConfig() throws ApiException {
		return ServerApi.getMessageCount(this);
	}

	public String fetchToken() throws ApiException {
		return ServerApi.getPasswordProtection(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Replaces any instance getInstance made earlier, before the initializer below receives
		// it.
		sInstance = this;
		// Installed first, so it also covers uncaught exceptions thrown during the rest of setup
		// on threads without their own handler.
		Thread.setDefaultUncaughtExceptionHandler(ApiException.getUncaughtHandler());
		FrontiaApplication.initFrontiaApplication(this);
		ServiceInitializer init = new ServiceInitializer();
		init.initialize(sInstance);
		this.initPaths();
	}
}
