/*
 * Shows the details of one party that arrives as an IpartyInfo parcel in the launching intent: a
 * title, a cover image and three tabs whose content is swapped inside one scrolling container.
 * onCreate injects the annotated views, reads the parcel, then bindData fills the header and opens
 * the first tab. Header and tab clicks go through btnClick, which either finishes, opens the share
 * menu or calls showTab. The message popup is built once on first use and reused. The public
 * static accessors hand the popup, the share labels and the popup-opening step to code outside the
 * class.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.iparty.info.IpartyInfo;
import com.brivirix.myview.mytoast.MenuBottomPop;

import unnamed.DismissDialogClickListener;
import unnamed.MoreActionClickListener;
import unnamed.ShareItemClickListener;
import unnamed.SubmitFeedbackClickListener;

public class IpartyInfoMoreActivity extends Activity {

	/**
	 * Filled by ViewUtils.inject in onCreate from the iparty_info_more layout, so these are null
	 * until that call returns.
	 */
	@ViewInject(R.id.scroll_ll)
	LinearLayout contentContainer;

	@ViewInject(R.id.title_tv)
	TextView titleView;
	
	@ViewInject(R.id.title_iv)
	ImageView coverImage;
	
	/**
	 * showTab hides all three of these views and then shows only the one that matches the chosen
	 * tab.
	 */
	@ViewInject(R.id.info_ll)
	LinearLayout detailTab;
	@ViewInject(R.id.about_tv)
	TextView detailTabText;
	@ViewInject(R.id.about_ll)
	LinearLayout webTab;
	@ViewInject(R.id.ask_ll)
	LinearLayout askTab;

	/**
	 * Created on the first showMessagePopup call and kept; each later call only replaces its
	 * content view.
	 */
	private PopupWindow messagePopup;
	/**
	 * Public, and rebuilt on every right-header click rather than reused.
	 */
	public MenuBottomPop menuPop;
	private String[] shareItems = {
			"分享到新浪微博", "分享到微信朋友圈"};

	private View.OnClickListener shareMenuListener = new ShareItemClickListener(
			this);
	
	/**
	 * Created in bindData before the first showTab call, which needs it to load poster images, so
	 * it must stay ahead of that call.
	 */
	private BitmapUtils bitmapUtils;

	private IpartyInfo info;

	/**
	 * Set only while tab 1 is showing, so that the next tab switch can destroy the page it holds.
	 */
	private WebView currentWebView;

	
	
	/********************   View控制    *********************/
	private void showTab(int which) {
		// Clears the previous tab's views first, and destroys any web view because it is no longer
		// attached and would otherwise keep running.
		contentContainer.removeAllViews();
		if (currentWebView != null) {
			currentWebView.destroy();
			currentWebView = null;
		}
		detailTab.setVisibility(View.INVISIBLE);
		webTab.setVisibility(View.INVISIBLE);
		askTab.setVisibility(View.INVISIBLE);
		
		// 0 is details, 1 is the web page and 2 is the ask form; any other value leaves the
		// container empty and all three indicators hidden.
		if (which == 0) {
			detailTab.setVisibility(View.VISIBLE);

			TextView infoText = new TextView(this);
			infoText.setTextColor(Color.BLACK);
			infoText.setTextSize(13);
			infoText.setText(info.getEventContent());
			
			LinearLayout posterContainer = new LinearLayout(this);
			posterContainer.setOrientation(LinearLayout.VERTICAL);
			// Each poster URL gets its own full-width image view loaded through bitmapUtils; a
			// null array shows only the text.
			if (info.getEventPosterArray() != null) {
				for (int index = 0; index < info.getEventPosterArray().length; index++) {
					ImageView singlePoster = new ImageView(this);
					singlePoster.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					bitmapUtils.display(singlePoster, info.getEventPosterArray()[index]);
					posterContainer.addView(singlePoster);
				}
			}
			contentContainer.addView(infoText);
			contentContainer.addView(posterContainer);
			
		} else if (which == 1) {
			webTab.setVisibility(View.VISIBLE);

			WebView webView = new WebView(this);
			webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			webView.getSettings().setJavaScriptEnabled(true);  
			webView.getSettings().setLoadsImagesAutomatically(true);
			String url = null;
			
			// Event model 0 picks the first page and any other value picks the second; bindData
			// uses the same test to label the tab.
			if (info.getEventModel() == 0)
				url = "http://www.events.example/mobile.php//Ihelp/showzc";
			else 
				url = "http://www.events.example/mobile.php//Ihelp/showyd";
			
			webView.loadUrl(url);
			contentContainer.addView(webView);
			currentWebView = webView;
		} else if (which == 2) {
			askTab.setVisibility(View.VISIBLE);
			
			Button submitButton = new Button(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// These margins and paddings are raw pixels, not density-scaled.
			params.setMargins(20, 20, 20, 0);
			params.gravity = Gravity.CENTER;
			submitButton.setText("提 问");
			submitButton.setPadding(0, 20, 0, 20);
			submitButton.setBackgroundResource(2130838310);
			submitButton.setLayoutParams(params);
			submitButton.setOnClickListener(new MoreActionClickListener(this));
			
			TextView infoText = new TextView(this);
			infoText.setText("关于这个Party，你有什么想了解的，可以问发起人");
			infoText.setPadding(20, 0, 20, 0);
			infoText.setTextSize(13);
			infoText.setTextColor(Color.BLACK);
			
			contentContainer.addView(submitButton);
			contentContainer.addView(infoText);
		}
	}
	
	
	
	/********************   事件响应    *********************/
	
	public static PopupWindow getMessagePopup(IpartyInfoMoreActivity activity) {
		return activity.messagePopup;
	}

	public static String[] getShareItems(IpartyInfoMoreActivity activity) {
		return activity.shareItems;
	}

	public static void openMessagePopup(IpartyInfoMoreActivity activity) {
		activity.showMessagePopup();
	}
	
	/**
	 * The left header button closes the screen, the right one opens the two-item share menu, and
	 * the three labels switch tabs.
	 */
	@OnClick({R.id.menu_head_left, R.id.menu_head_right, R.id.info_tv, R.id.about_tv, R.id.ask_tv})
	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.menu_head_left: 
			finish();
			break;
		case R.id.menu_head_right: 
			menuPop = new MenuBottomPop(this, shareItems, shareMenuListener);
			menuPop.showAtLocation(contentContainer);
			break;
		case R.id.info_tv:
			showTab(0);
			break;
		case R.id.about_tv:
			showTab(1);
			break;
		case R.id.ask_tv:
			showTab(2);
			break;
		default:
			break;
		}
	}

	
	
	/********************   业务逻辑   *********************/
	
	private void  readInfoFromIntent() {
		// 获取intent的参数
		this.info = getIntent().getParcelableExtra("info");
	}
	
	/**
	 * 绑定数据
	 */
	private void bindData() {
		bitmapUtils = new BitmapUtils(this);
		// Caps decoded bitmaps at 480 by 200 for the cover and the posters.
		bitmapUtils.configDefaultBitmapMaxSize(480, 200);
		
		titleView.setText(info.getEventTitle());
		// With no cover URL, a gold background is shown instead of loading an image.
		if (info.getEventFrontCoverUrl() == null) {
			coverImage.setBackgroundColor(getResources().getColor(R.color.gold));
		} else {
			bitmapUtils.display(coverImage, info.getEventFrontCoverUrl());
		}
		
		if (info.getEventModel() == 0)
			detailTabText.setText("关于众筹");
		else 
			detailTabText.setText("关于预定");
		
		// Opens the details tab first, so showTab always runs after info and bitmapUtils are set.
		showTab(0);
	}
	
	/**
	 * Inflates a new dialog on each call, titles it with the organizer's user name, and gives the
	 * send listener the text field so it can read the typed message.
	 */
	private void showMessagePopup() {
		View dialog = View.inflate(this, R.layout.message_dialog, null);
		Button dismiss = (Button) dialog
				.findViewById(R.id.back_btn);
		Button submit = (Button) dialog
				.findViewById(R.id.send_btn);
		TextView nameTitle = (TextView) dialog
				.findViewById(R.id.title_tv);
		nameTitle.setText("发送iMessage给发起人:" + info.getUserName());
		EditText content = (EditText) dialog
				.findViewById(R.id.content_et);
		dismiss.setOnClickListener(new DismissDialogClickListener(this));
		submit.setOnClickListener(new SubmitFeedbackClickListener(this, content));

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		dialog.startAnimation(anim);

		// The window is full screen, focusable and outside-touchable; the empty background
		// drawable is what lets outside touches and the back key dismiss it on older platform
		// versions.
		if (messagePopup == null) {
			messagePopup = new PopupWindow(this);
			messagePopup.setWidth(LayoutParams.MATCH_PARENT);
			messagePopup.setHeight(LayoutParams.MATCH_PARENT);
			messagePopup.setBackgroundDrawable(new BitmapDrawable());
			messagePopup.setFocusable(true);
			messagePopup.setOutsideTouchable(true);
		}

		messagePopup.setContentView(dialog);
		messagePopup.showAtLocation(contentContainer, Gravity.CENTER, 0, 0);

		messagePopup.update();
	}
	
	
	/********************   生命周期    *********************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before inject, and inject must run before init,
		// because bindData writes to the injected views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iparty_info_more);
		// 初始化xUtiles注解框架
		ViewUtils.inject(this);
		init();
	}
	
	private void init() {
		readInfoFromIntent();
		bindData();
	}
	
	/**
	 * 百度统计
	 */
	@Override
	protected void onPause() {
		// The statistics pause and resume calls are paired so that time on this screen is counted.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	
	
}
