package com.brivirix.iparty.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivirix.iparty.app.AppContext;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

import unnamed.ApiException;
import unnamed.AppLog;
import unnamed.AuthorizeCloseListener;
import unnamed.AuthorizeHandler;
import unnamed.AuthorizeResultCallback;
import unnamed.AuthorizeWebViewClient;
import unnamed.FinishClickListener;
import unnamed.QqWeiboHelper;
import unnamed.RetryClickListener;
import unnamed.TokenStore;

/**
 * 腾讯微博网页授权页（未安装腾讯微博客户端时使用）
 * <p/>
 * A copy of the Tencent Weibo SDK's OAuth2 WebView page. It loads the implicit-grant authorize
 * URL; {@link AuthorizeWebViewClient} hands every URL containing access_token to
 * {@link #handleTokenUrl(String)}. With the extra "isLogin" set to true (login flow) the user
 * info is fetched and {@link AuthorizeResultCallback} broadcasts it as com.iparty.easylogin;
 * otherwise (share flow) the token is bound to the current account with type 2.
 */
public class QQAuthorizePage extends Activity {

	/** Dialog id of the no-network dialog, shown by {@link AuthorizeHandler} on message 100. */
	public static final int DIALOG_NO_NETWORK = 4;

	/** Message sent to {@link #handler} when the network is unavailable. */
	public static final int MSG_NO_NETWORK = 100;

	/** 腾讯微博应用的 App Key（与 QqWeiboHelper 中的占位一样，需替换为真实值） */
	private static final String CLIENT_ID = "YOUR_APP_KEY";

	/** 应用在腾讯微博开放平台登记的回调地址（占位，需与登记值一致） */
	private static final String REDIRECT_URI = "http://www.tencent.com/recommend/mobile.shtml";

	private static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize";

	/** 绑定类型：腾讯微博 */
	private static final int BIND_TYPE_QQ_WEIBO = 2;

	public WebView webView;
	public String authUrl;
	public Handler handler;

	/** 页面加载中的进度框，由 AuthorizeWebViewClient 在页面开始/结束时取消 */
	private Dialog loadingDialog;
	/** access_token 是否已处理，避免 onPageStarted/onPageFinished 重复处理 */
	private boolean tokenHandled;
	private boolean isLogin;

	public static boolean isTokenHandled(QQAuthorizePage page) {
		return page.tokenHandled;
	}

	public static Dialog getDialog(QQAuthorizePage page) {
		return page.loadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLogin = getIntent().getBooleanExtra("isLogin", false);
		handler = new AuthorizeHandler(this);
		authUrl = buildAuthorizeUrl();

		setContentView(buildContentView());

		if (Util.isNetworkAvailable(this)) {
			loadingDialog = new ProgressDialog(this);
			((ProgressDialog) loadingDialog).setMessage("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...");
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			webView.loadUrl(authUrl);
		} else {
			Message msg = Message.obtain();
			msg.what = MSG_NO_NETWORK;
			handler.sendMessage(msg);
		}
	}

	private static String buildAuthorizeUrl() {
		return AUTHORIZE_URL + "?client_id=" + CLIENT_ID + "&response_type=token&redirect_uri="
				+ REDIRECT_URI + "&state=" + (int) (Math.random() * 1000 + 111);
	}

	private LinearLayout buildContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Button closeButton = new Button(this);
		closeButton.setText("\u5173\u95ed");
		closeButton.setOnClickListener(new AuthorizeCloseListener(this));
		root.addView(closeButton, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(false);
		webView.setWebViewClient(new AuthorizeWebViewClient(this));
		webView.requestFocus();
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				0, 1.0f));
		return root;
	}

	/**
	 * 解析回调地址中的 access_token、expires_in、openid（在 # 片段或 ? 查询串中），保存后
	 * 登录流程获取用户资料，分享流程回传绑定接口并关闭页面。
	 */
	public void handleTokenUrl(String url) {
		if (tokenHandled || url == null) {
			return;
		}
		String accessToken = getParam(url, "access_token");
		if (accessToken == null || accessToken.length() == 0) {
			return;
		}
		tokenHandled = true;

		WeiboToken token = new WeiboToken();
		token.accessToken = accessToken;
		token.openID = getParam(url, "openid");
		if (token.openID == null) {
			token.openID = "";
		}
		token.expiresIn = parseLong(getParam(url, "expires_in"));
		TokenStore.saveQqToken(this, token);

		if (webView != null) {
			webView.stopLoading();
		}
		if (isLogin) {
			QqWeiboHelper.fetchUserInfo(this, new AuthorizeResultCallback(this));
		} else {
			new Thread(new TokenBindRunnable(token)).start();
		}
		finish();
	}

	/** Reads a parameter from the URL fragment, falling back to the query string. */
	private static String getParam(String url, String name) {
		String value = null;
		int hash = url.indexOf('#');
		if (hash != -1) {
			value = findParam(url.substring(hash + 1), name);
		}
		if (value == null) {
			int question = url.indexOf('?');
			if (question != -1) {
				String query = hash > question ? url.substring(question + 1, hash) : url
						.substring(question + 1);
				value = findParam(query, name);
			}
		}
		return value;
	}

	private static String findParam(String params, String name) {
		String[] pairs = params.split("&");
		for (int i = 0; i < pairs.length; i++) {
			String pair = pairs[i];
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return pair.substring(eq + 1);
			}
		}
		return null;
	}

	private static long parseLong(String value) {
		if (value == null) {
			return 0L;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_NO_NETWORK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u7f51\u7edc\u4e0d\u53ef\u7528");
			builder.setMessage("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
			builder.setPositiveButton("\u91cd\u8bd5", new RetryClickListener(this));
			builder.setNegativeButton("\u53d6\u6d88", new FinishClickListener(this));
			return builder.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeMessages(MSG_NO_NETWORK);
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 在后台线程中把腾讯微博授权结果回传服务器（绑定类型 2）。The page may already be finished
	 * (and on a quick login through the client, TencentLoginAuthListener's, nobody may be signed
	 * in yet), so failures are only logged.
	 */
	public static class TokenBindRunnable implements Runnable {

		private final WeiboToken token;

		public TokenBindRunnable(WeiboToken token) {
			this.token = token;
		}

		@Override
		public void run() {
			try {
				AppContext.getInstance().callLongApi(token.openID, token.accessToken,
						token.expiresIn, BIND_TYPE_QQ_WEIBO);
			} catch (ApiException e) {
				AppLog.error("QQ weibo token bind failed: " + e.getDescription());
			} catch (RuntimeException e) {
				AppLog.error("QQ weibo token bind failed: " + e);
			}
		}
	}
}
