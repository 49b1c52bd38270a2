/*
 * Shows one user's profile: a header with avatar, name and summary, a follow-state icon, and tabs
 * for info, parties and shares. onCreate injects the annotated views. initViews then builds the
 * handler and the greeting popup, and initData picks the user id, chooses the self or other
 * header, requests the user info and opens tab 0. That order matters because each step uses fields
 * set by the one before. Replies reach onSuccess, which binds the profile or updates the follow
 * state after a follow or unfollow. Helper listeners get this activity and read its private state
 * through the static getters at the end.
 */
package com.brivirix.iparty.personal;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Contacts_deleteAttentionRequest;
import com.brivirix.dataprovider.json.struct.Contacts_setAttentionRequest;
import com.brivirix.dataprovider.json.struct.Personal_getUserInfoRequest;
import com.brivirix.dataprovider.json.struct.Personal_getUserInfoResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.widget.MyScrollView;
import com.brivirix.iparty.info.UserInfo;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.mytoast.MenuBottomPop;

import unnamed.ApiException;
import unnamed.GreetingPopupWindow;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.PersonalQueryCallback;
import unnamed.PersonalReportClickListener;
import unnamed.PersonalScrollListener;
import unnamed.ResponseEvent;
import unnamed.ScrollChangeListener;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class PersonalActivity extends FragmentActivity implements Callback, OnClickListener,
		UpdateListener, ScrollChangeListener{
	
	///////////////////body//////////////////
	@ViewInject(R.id.activity_personal_imageview_back)
	private ImageView backButton;
	@ViewInject(R.id.activity_personal_background_imageview_more)
	private ImageView moreButton;
	@ViewInject(R.id.activity_personal_scrollview)
	private MyScrollView scrollView;
	/////////////////header//////////////////
	@ViewInject(R.id.activity_personal_header_layout)
	private LinearLayout headerLayout;
	@ViewInject(R.id.activity_personal_content_layout)
	private LinearLayout contentLayout;
	@ViewInject(R.id.activity_personal_background_imageview_background)
	private ImageView headerBgImage;
	@ViewInject(R.id.activity_personl_background_circularimage_head)
	private CircularImage headImage;
	@ViewInject(R.id.activity_personal_background_textview_name)
	private TextView userNameView;
	@ViewInject(R.id.activity_personal_background_textview_info)
	private TextView infoSummaryView;
	@ViewInject(R.id.activity_personal_background_linearlayout_more)
	private RelativeLayout otherUserActions;
	@ViewInject(R.id.activity_personal_background_linearlayout_more_self)
	private LinearLayout selfActions;
	///////////////////tabs///////////////////////
	@ViewInject(R.id.activity_personal_background_textview_tab1)
	private TextView infoTab;
	@ViewInject(R.id.activity_personal_background_linearlayout_tab1)
	private LinearLayout infoTabIndicator;
	@ViewInject(R.id.activity_personal_background_textview_tab2)
	private TextView partyTab;
	@ViewInject(R.id.activity_personal_background_linearlayout_tab2)
	private LinearLayout partyTabIndicator;
	@ViewInject(R.id.activity_personal_background_textview_tab3)
	private TextView shareTab;
	@ViewInject(R.id.activity_personal_background_linearlayout_tab3)
	private LinearLayout shareTabIndicator;
	@ViewInject(R.id.activity_personal_background_linearlayout_tab4)
	private LinearLayout thirdTabIndicator;
	@ViewInject(R.id.activity_personal_background_textview_tab4)
	private TextView thirdTab;
	////////////////////self///////////////////////
	@ViewInject(R.id.activity_personl_background_circularimage_head_self)
	private CircularImage selfHeadImage;
	@ViewInject(R.id.activity_personal_background_textview_name_self)
	private TextView userNameTitle;
	@ViewInject(R.id.activity_personal_background_textview_info_self)
	private TextView infoSummaryTitle;
	
	
	
	/**data**/
	private int userId;
	private ImageLoader imageLoader;
	private UserInfo userInfo;


	/**user type to determine attention action**/
	private int userType;
	@ViewInject(R.id.activity_personal_background_textview_usertype)
	private ImageView userTypeIcon;
	
	private MenuBottomPop menuPop;

	
	/**
	 * Entries of the bottom menu that the more button opens; getReportItems exposes them.
	 */
	private String[] reportItems = {"举报不良信息"};
	/**
	 * Built during field initialization, before onCreate runs, with a reference to this activity.
	 */
	private OnClickListener menuClickListener = new PersonalReportClickListener(this);

	private AppContext appContext;

	private FragmentManager fragmentManager;

	/**
	 * Each tab fragment is created the first time its tab is shown and then kept; null means that
	 * tab was never opened.
	 */
	private PersonalInfoFragment infoFragment;
	private PartyFragment partyFragment;
	private ShareFragment shareFragment;
	private Handler handler;

	private void initViews() {
		// The handler uses this activity as its callback, so messages posted to it reach
		// handleMessage; getHandler exposes it to the helpers.
		handler = new Handler(this);
		popupButton = (ImageButton) findViewById(R.id.activity_personal_imagebutton);
		popupButton.setOnClickListener(this);
		popupWindow = new GreetingPopupWindow(this);
		popupWindow.setCallback(new PersonalQueryCallback(this));
	}

	@SuppressLint("NewApi")
	private void initData() {
		scrollView.setOnScrollListener(this);
		
		findViewById(R.id.activity_personal_body).getViewTreeObserver()
		.addOnGlobalLayoutListener(new PersonalScrollListener(this));
		
		imageLoader = new ImageLoader();
		
		menuPop = new MenuBottomPop(this, reportItems, menuClickListener);
		
		// With no "user_id" extra the logged-in user's own id is used, which selects the self
		// layout below.
		userId = getIntent().getIntExtra("user_id", appContext.loadUserId());
		// Viewing oneself shows the self header and hides the popup button. Viewing someone else
		// shows the other header and the popup button. The more button is visible in both cases.
		if (userId == appContext.loadUserId()) {
			selfActions.setVisibility(View.VISIBLE);
			otherUserActions.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			
			backButton.setImageResource(2130838106);
			popupButton.setVisibility(View.GONE);
		} else {
			otherUserActions.setVisibility(View.VISIBLE);
			selfActions.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			
			backButton.setImageResource(2130838112);
			popupButton.setVisibility(View.VISIBLE);
		}
		
		Personal_getUserInfoRequest request = new Personal_getUserInfoRequest();
		// The viewer goes in fromUserId and the profile owner in userId; onSuccess binds the
		// reply.
		request.setFromUserId(appContext.loadUserId());
		request.setUserId(userId);
		AppContext.getInstance().getDataManager().sendRequest(request, this);
		
		fragmentManager = getSupportFragmentManager();
		showTab(0);
	}

	
	
	private void bindUserInfo() {
		if (userInfo == null)
			return ;
		userType = userInfo.getUserType();
		// Types -1, 0, 3 and any unlisted type show the follow icon, 1, 2 and 4 each have their
		// own icon, and 5 leaves the current icon unchanged.
		switch (userType) {
		case -1:
		case 0:
		case 3:
			userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_follow);
			break;
		case 1:
			userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_ing);
			break;
		case 2:
			userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_attentionme);
			break;
		case 4:
			userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_blinme);
			break;
		case 5:
			break;

		default:
			userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_follow);
			break;
		}
		String headBgUrl = userInfo.getUserHeadBgUrl();
		// A null or empty URL leaves the image as it was.
		if (headBgUrl != null && !headBgUrl.equals("")) {
			imageLoader.display2(headBgUrl, headerBgImage);
		}
		String headUrl = userInfo.getUserHeadUrl();
		if (headUrl != null && !headUrl.equals("")) {
			// The avatar goes into whichever header initData made visible, the self or the other
			// one.
			if (userId == appContext.loadUserId())
				imageLoader.display2(headUrl, selfHeadImage);
			else
				imageLoader.display2(headUrl, headImage);
		}
		userNameView.setText(userInfo.getUserName());
        userNameTitle.setText(userInfo.getUserName());
        
        popupWindow.setMessage(userInfo.getUserName());
        
        // Sex 0 (male) and 1 (female) get their own drawables; any other value gets the neutral one.
        Drawable drawable = null;
        if (userInfo.getUserSex() == 0)
        	 drawable= getResources().getDrawable(R.drawable.act_per_ic_normal_male);
        else if (userInfo.getUserSex() == 1)
        	 drawable= getResources().getDrawable(R.drawable.act_per_ic_normal_fem);
        else 
        	drawable= getResources().getDrawable(R.drawable.act_per_ic_normal_n);
                
        //make sure to set Bounds for the drawable
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), 
                                 drawable.getMinimumHeight());
        
        // setCompoundDrawables draws with the bounds set above; the same drawable is placed to the
        // right of both name views.
        userNameView.setCompoundDrawables(null, null, drawable, null);
        userNameTitle.setCompoundDrawables(null, null, drawable, null);
        // The summary joins state, age and city with spaces: state A, age 25 and city B give "A 25
        // B". String concatenation turns a null state or city into the text null.
        infoSummaryView.setText(userInfo.getUserState() + " " + userInfo.getUserAge() + " " + userInfo.getUserCity());
        infoSummaryTitle.setText(userInfo.getUserState() + " " + userInfo.getUserAge() + " " + userInfo.getUserCity());
        
        // The info tab gets the same profile, but only if it has been created.
        if (infoFragment != null)
        	infoFragment.bindUserInfo(userInfo);
	}

	/**
	 * Hides every fragment created so far, so after the commit only the one showTab picks is
	 * visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (infoFragment != null)
			transaction.hide(infoFragment);
		if (partyFragment != null)
			transaction.hide(partyFragment);
		if (shareFragment != null)
			transaction.hide(shareFragment);
	}

	/**
	 * Highlights one tab, then in a single transaction hides all fragments and shows the chosen
	 * one or adds it on first use. The party and share fragments get userId before they are added,
	 * so their first request names this user. Tab 3 only highlights its label, which leaves the
	 * content area with no fragment. Any other index acts like 0.
	 */
	private void showTab(int index) {
		resetTabs();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			infoTab.setTextColor(Color.BLACK);
			infoTabIndicator.setVisibility(View.VISIBLE);
			if (infoFragment == null) {
				infoFragment = new PersonalInfoFragment();
				transaction.add(R.id.content, infoFragment);
			} else {
				transaction.show(infoFragment);
			}
			break;
		case 1:
			partyTab.setTextColor(Color.BLACK);
			partyTabIndicator.setVisibility(View.VISIBLE);
			if (partyFragment == null) {
				partyFragment = new PartyFragment();
				partyFragment.setUserId(userId);
				transaction.add(R.id.content, partyFragment);
			} else {
				transaction.show(partyFragment);
			}
			break;
		case 2:
			shareTab.setTextColor(Color.BLACK);
			shareTabIndicator.setVisibility(View.VISIBLE);
			if (shareFragment == null) {
				shareFragment = new ShareFragment();
				shareFragment.setUserId(userId);
				transaction.add(R.id.content, shareFragment);
			} else {
				transaction.show(shareFragment);
			}
			break;
		case 3:
			thirdTab.setTextColor(Color.BLACK);
			thirdTabIndicator.setVisibility(View.VISIBLE);
			break;
		default:
			infoTab.setTextColor(Color.BLACK);
			infoTabIndicator.setVisibility(View.VISIBLE);
			if (infoFragment == null) {
				infoFragment = new PersonalInfoFragment();
				transaction.add(R.id.content, infoFragment);
			} else {
				transaction.show(infoFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * Grays all four labels and hides all four indicators, so showTab can mark just one.
	 */
	private void resetTabs() {
		infoTab.setTextColor(Color.GRAY);
		partyTab.setTextColor(Color.GRAY);
		shareTab.setTextColor(Color.GRAY);
		thirdTab.setTextColor(Color.GRAY);
		infoTabIndicator.setVisibility(View.GONE);
		shareTabIndicator.setVisibility(View.GONE);
		partyTabIndicator.setVisibility(View.GONE);
		thirdTabIndicator.setVisibility(View.GONE);
	}

	/**
	 * Types 1 and 2 send an unfollow, 0 and 3 send a follow, and -1, 4, 5 and others send nothing.
	 * Does nothing until userInfo has arrived.
	 */
	private void toggleAttention() {
		if (userInfo == null)
			return ;
		// The type is re-read on every tap, and onSuccess rewrites it, so taps alternate. Type 0
		// sends a follow, whose success sets 2. The next tap then sends an unfollow, whose success
		// sets 0 again.
		userType = userInfo.getUserType();
		switch (userType) {	
		case 1:
		case 2:
			Contacts_deleteAttentionRequest request = new Contacts_deleteAttentionRequest();
			request.setFromUserId(appContext.loadUserId());
			// The request takes an array of targets; here it holds only the viewed user.
			request.setToUserId(new int[] {userId});
			appContext.getDataManager().sendRequest(request, this);
			break;
		case 0:
		case 3:
			Contacts_setAttentionRequest request2 = new Contacts_setAttentionRequest();
			request2.setFromUserId(appContext.loadUserId());
			request2.setToUserId(new int[] {userId});
			appContext.getDataManager().sendRequest(request2, this);
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(R.style.AppBaseTheme);
		this.setContentView(R.layout.activity_personal);
		
		// appContext must be set before initData, which reads the logged-in id from it.
		appContext = (AppContext) getApplication();
		// Fills the @ViewInject fields, which initData and bindUserInfo use.
		ViewUtils.inject(this);

		initViews();
		initData();
	}
	
	/**
	 * Looked up by id in initViews rather than injected; onClick shows the greeting popup centered
	 * in the window when it is tapped.
	 */
	private ImageButton popupButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_personal_imagebutton:
			popupWindow.showAtLocation(popupButton, Gravity.CENTER, 0, 0);
		default:
			break;
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(final ResponseEvent resp) {
		// Replies are told apart by comparing the request's action with that of a fresh request of
		// each kind; a profile reply replaces userInfo and rebinds the header.
		if (resp.getRequest().getAction().equals(new Personal_getUserInfoRequest().getAction())) {
			userInfo = ((Personal_getUserInfoResponse)resp.getResponse()).getDetails();
			bindUserInfo();
		} else if (resp.getRequest().getAction().equals(new Contacts_setAttentionRequest().getAction())) {
			ToastUtils.showTipsToastText(this, R.drawable.ic_toast_sum, "关注成功！");
			// After a follow, types -1 and 0 become 2 and type 3 becomes 1. Any other type keeps
			// its value but shows the icon of type 2.
			userType = userInfo.getUserType();
			switch (userType) {			
			case -1:
			case 0:
				userInfo.setUserType(2);
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_attentionme);
				break;
			case 3:
				userInfo.setUserType(1);
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_ing);
				break;
			default:
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_attentionme);
				break;
			}
		} else if (resp.getRequest().getAction().equals(new Contacts_deleteAttentionRequest().getAction())) {
			ToastUtils.showTipsToastText(this, R.drawable.ic_toast_sum, "取消关注成功！");
			// After an unfollow, type 1 becomes 3 and every other type becomes 0, each with the
			// follow icon.
			userType = userInfo.getUserType();
			switch (userType) {
			case 1:
				userInfo.setUserType(3);
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_follow);
				break;
			case 2:
			case 4:
				userInfo.setUserType(0);
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_follow);
				break;
			default:
				userInfo.setUserType(0);
				userTypeIcon.setImageResource(R.drawable.act_per_ic_ty_follow);
				break;
			}
		}
	}

	@Override
	public void onFailure(String errMsg) {
		// A failure of any of this activity's requests shows its error message.
		MessageUtils.showMessage(this, errMsg);
	}

	/**
	 * what -1 runs the attached ApiException only while logged in, and what 1 shows the "sent"
	 * toast. Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			ApiException task = (ApiException) msg.obj;
			if (AppContext.getInstance().isLoggedIn())
				task.handle(this);
			break;
		case 1:
			ToastUtils.showTipsToastText(this, R.drawable.ic_toast_sum, "您的消息已成功发送!");
			break;
		default:
			break;
		}
		return false;
	}


	/**
	 * The ids are the tab views, mapped below to tabs 0 to 3. Unmatched ids fall back to
	 * tab 0.
	 */
	@OnClick({R.id.activity_personal_imageview_back, R.id.activity_personal_background_imageview_more,
		R.id.info_rl, R.id.party_rl,
		R.id.share_rl, R.id.ablum_rl,
		R.id.activity_personal_background_textview_usertype})
	public void setOnclick(View v){
		// Back closes the page, more opens the bottom menu anchored to the header background, and
		// the follow-state icon toggles following.
		switch (v.getId()) {
		case R.id.activity_personal_imageview_back:
			finish();
			break;
		case R.id.activity_personal_background_imageview_more:
			menuPop.showAtLocation(headerBgImage);
			break;
		case R.id.info_rl:
			showTab(0);
			break;
		case R.id.party_rl:
			showTab(1);
			break;
		case R.id.share_rl:
			showTab(2);
			break;
		case R.id.ablum_rl:
			showTab(3);
			break;
		case R.id.activity_personal_background_textview_usertype:
			toggleAttention();
			break;
	
		default:
			showTab(0);
			break;
		}
	}

	@Override
	public void onScrollChanged(int y) {
		// The back and more buttons fade as the header scrolls away. offset is y minus the
		// header's top plus its height, clamped to 0..height, and alpha falls linearly from 255 to
		// 0. With top 300 and height 200: y 0 gives offset 0 and alpha 255, y 200 gives offset 100
		// and alpha 127, and y 300 or more gives alpha 0. A height of 0 gives 0/0, whose NaN casts
		// to alpha 0.
		int top = headerLayout.getTop();
		int height = headerLayout.getHeight();
		int offset = y - top + height;
		if (offset < 0)
			offset = 0;
		else if (offset > height)
			offset = height;
		int alpha = (int) ((float) (height - offset) / height * 255);
		backButton.setAlpha(alpha);
		moreButton.setAlpha(alpha);
		
		// The alpha variable is reused as a y position: the content layout is placed at the
		// header's top until y passes it, and at y after that.
		alpha = Math.max(y, headerLayout.getTop());
		contentLayout.layout(0, alpha, contentLayout.getWidth(), alpha + contentLayout.getHeight());
	}

	/**
	 * These static getters let helper classes built with this activity read its private fields;
	 * PersonalInfoFragment uses getUserId to learn which user to request.
	 */
	public static String[] getReportItems(PersonalActivity context) {
		return context.reportItems;
	}

	public static UserInfo getUserInfo(PersonalActivity context) {
		return context.userInfo;
	}

	public static MenuBottomPop getMenuPop(PersonalActivity context) {
		return context.menuPop;
	}

	public static AppContext getAppContext(PersonalActivity context) {
		return context.appContext;
	}

	public static int getUserId(PersonalActivity context) {
		return context.userId;
	}
	
	/**
	 * Created in initViews; bindUserInfo sets its message to the user's name, and onClick shows
	 * it.
	 */
	private GreetingPopupWindow popupWindow;

	public static Handler getHandler(PersonalActivity context) {
		return context.handler;
	}

	public static MyScrollView getScrollView(PersonalActivity context) {
		return context.scrollView;
	}
}
