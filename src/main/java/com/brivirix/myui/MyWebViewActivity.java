/*
 * Shows a web page in a WebView with a title and a back button, all injected by xUtils from
 * activity_webview. The title and address come from the TITLE and URL intent extras. Link clicks
 * go through shouldOverrideUrlLoading, and the Back key walks the WebView history before closing
 * the activity.
 */
package com.brivirix.myui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

public class MyWebViewActivity extends Activity {

	@ViewInject(R.id.webview_back)
	private LinearLayout back;
	@ViewInject(R.id.webview)
	private WebView webView;
	@ViewInject(R.id.webview_title)
	private TextView title;

	public static final String TITLE = "title";
	public static final String URL = "url";

	@OnClick(R.id.webview_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.webview_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);
		// Injection must follow setContentView because the annotated fields are looked up in that
		// layout, and init uses them.
		ViewUtils.inject(this);

		init();
	}

	private void init() {
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return MyWebViewActivity.this.shouldOverrideUrlLoading(view, url);
			}
		});
		Intent intent = getIntent();

		String titleText = intent.getStringExtra(TITLE);
		// Nothing is loaded without a title. A URL loads only if it contains http or file anywhere
		// in its text.
		if (titleText != null) {
			title.setText(titleText);

			String url = intent.getStringExtra(URL);
			if (url != null) {
				if (url.contains("http"))
					webView.loadUrl(url);
				else if (url.contains("file"))
					webView.loadUrl(url);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Links containing iparty are loaded in this WebView; others are opened through
		// ACTION_VIEW. Returning true in both cases stops the WebView from loading the link on its
		// own.
		if (url.contains("iparty")) {
			view.loadUrl(url);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		}
		return true;
	}
}
