/*
 * Shows one party's detail page. It reads a party id from the launching Intent, asks the
 * application's data manager for that party, and fills the injected views when the reply arrives.
 * Replies come back through the UpdateListener callbacks: onSuccess tells the detail reply from
 * the praise/interest reply by comparing request actions, and stores the detail in info, which the
 * click handlers and later updates all read. Until that first reply, info is null and most actions
 * return early. The bottom action bar changes meaning with the party's status: register interest,
 * go to payment, or nothing.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyRequst;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyResponse;
import com.brivirix.dataprovider.json.struct.Iparty_setOperatingForIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IpartyFreeComboInfo;
import com.brivirix.iparty.info.IpartyInfo;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.mytoast.OkPopup;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo2;
import unnamed.ImageLoader;
import unnamed.ActivityLauncher;
import unnamed.UpdateListener;
import unnamed.IntentNavigator;
import unnamed.ResponseEvent;
import unnamed.ExpandDescriptionListener;
import unnamed.SignUpClickListener;
import unnamed.ExpandDetailsClickListener;

/**
 * Party详情页面
 */
public class IpartyInfoActivity extends Activity implements UpdateListener{
	/**
	 * Taken from the "partyId" Intent extra, defaulting to 0 when absent, and sent as the ipartyId
	 * of the detail request.
	 */
	private int partyId;
	
	@ViewInject(R.id.iparty_info_container)
	private LinearLayout freeComboContainer;
	@ViewInject(R.id.iparty_info_action)
	private RelativeLayout actionLayout;
	@ViewInject(R.id.iparty_info_action_text)
	private TextView actionText;
	@ViewInject(R.id.iparty_info_praise_icon)
	private ImageView praiseIcon;
	
	/**
	 * Built once in initData; its user id goes into the detail and praise requests.
	 */
	private UserInfo2 session;
	
	/**
	 * Created once and reused for the "no paid combo" message in onJoinClick.
	 */
	private OkPopup popup;
	
	/**
	 * Null until the detail reply arrives and replaced on each such reply; praise and interest
	 * replies change it in place so its counters match what is on screen.
	 */
	private IpartyInfo info;
	
	// 供外部监听器访问当前用户与派对信息
	public static UserInfo2 getSession(IpartyInfoActivity view) {
		return view.session;
	}
	
	/**
	 * Returns null while the detail request is still pending, so callers must handle that case.
	 */
	public static IpartyInfo getInfo(IpartyInfoActivity view) {
		return view.info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iparty_info_layout);
		
		// Must run after setContentView, because xUtils looks up every @ViewInject id in the
		// inflated layout and binds btnClick through @OnClick; before this the view fields are
		// null.
		ViewUtils.inject(this);
		
		initViews();
		// Runs after injection because it sends the detail request, whose reply calls showDetail
		// and writes to the injected views.
		initData();
	}
	
	private void initViews() {
	}

	private void initData() {
		partyId = getIntent().getIntExtra("partyId", 0);
		
		// Built before requestDetail, which reads the user id from it.
		session = ((AppContext) getApplication()).buildUser();
		
		popup = new OkPopup(this);
		
		// Must exist before any detail reply, since showDetail uses it for the cover, avatar,
		// photo and combo images.
		imageLoader = new ImageLoader();
		
		requestDetail();
	}
	
	/**
	 * Sends the request with this activity as listener; the result comes back in onSuccess or
	 * onFailure rather than as a return value.
	 */
	private void requestDetail() {
		AppContext app = (AppContext) getApplication();
		Iparty_getIpartyRequst request = new Iparty_getIpartyRequst();
		request.setUserId(session.getUserId());
		request.setIpartyId(partyId);
		app.getDataManager().sendRequest(request, this);
	}
	
	/**
	 * Sends operating type 1 whether liking or unliking; onSuccess decides the direction from the
	 * current eventIsPraise value.
	 */
	private void togglePraise() {
		if (info == null) return;
		AppContext app = (AppContext) getApplication();
		Iparty_setOperatingForIpartyRequest request = new Iparty_setOperatingForIpartyRequest();
		request.setIpartyId(info.getIpartyId());
		request.setUserId(session.getUserId());
		request.setOperatingType(1);
		app.getDataManager().sendRequest(request, this);
	}
	
	private ImageLoader imageLoader;
	@ViewInject(R.id.iparty_info_cover)
	private ImageView coverImage;
	@ViewInject(R.id.iparty_info_status)
	private ImageView statusIcon;
	@ViewInject(R.id.public_header_title)
	private TextView titleText;
	@ViewInject(R.id.iparty_info_theme)
	private TextView themeText;
	@ViewInject(R.id.iparty_info_content)
	private TextView contentText;
	@ViewInject(R.id.iparty_info_time)
	private TextView timeText;
	@ViewInject(R.id.iparty_info_address)
	private TextView addressText;
	@ViewInject(R.id.iparty_info_paid)
	private TextView paidText;
	@ViewInject(R.id.iparty_info_money)
	private TextView moneyText;
	
	@ViewInject(R.id.iparty_info_remain)
	private RelativeLayout remainLayout;
	@ViewInject(R.id.iparty_info_joined)
	private LinearLayout joinedLayout;
	
	@ViewInject(R.id.iparty_info_status_label_joined)
	private TextView statusLabelJoined;
	
	@ViewInject(R.id.iparty_info_count)
	private TextView countText;
	@ViewInject(R.id.iparty_info_count_label)
	private TextView countLabel;
	
	@ViewInject(R.id.iparty_info_days)
	private TextView daysText;
	@ViewInject(R.id.iparty_info_praise)
	private TextView praiseText;
	@ViewInject(R.id.iparty_info_rule)
	private TextView ruleText;
	@ViewInject(R.id.iparty_info_user_avatar)
	private CircularImage userAvatar;
	@ViewInject(R.id.iparty_info_user_username)
	private TextView userNameText;
	@ViewInject(R.id.iparty_info_user_sex)
	private ImageView userSexIcon;
	@ViewInject(R.id.iparty_info_user_info)
	private TextView userInfoText;
	@ViewInject(R.id.iparty_info_joiners)
	private TextView joinersTitle;
	@ViewInject(R.id.iparty_info_comments)
	private TextView commentsTitle;
	@ViewInject(R.id.iparty_info_photos)
	private TextView photosTitle;
	@ViewInject(R.id.iparty_info_photos_container)
	private LinearLayout photosContainer;
	@ViewInject(R.id.iparty_info_combo_container)
	private LinearLayout comboContainer;
	/**
	 * Fills every section of the page from info, then sets the action bar and praise icon to match
	 * the user's relation to the party.
	 */
	private void showDetail() {
		if (info == null) return;
		
		AppContext app = (AppContext) getApplication();
		
		// Status 3 is the only status handled here as a warm-up party: it shows the status icon
		// and relabels the counters for interest instead of joining.
		if (info.getEventStatus() == 3){
			statusIcon.setVisibility(View.VISIBLE);
			joinedLayout.setVisibility(View.GONE);
			remainLayout.setVisibility(View.GONE);
			statusLabelJoined.setText("感兴趣");
			countLabel.setText("已预热");
		}else {
			statusIcon.setVisibility(View.GONE);
			joinedLayout.setVisibility(View.VISIBLE);
			remainLayout.setVisibility(View.VISIBLE);
			statusLabelJoined.setText("已参加");
			countLabel.setText("剩余");
		}
		
		if(info.getEventFrontCoverUrl()!=null){
			imageLoader.display2(info.getEventFrontCoverUrl(), coverImage);
		}
		titleText.setText(info.getEventTitle());
		
		String[] themes = info.getEventThemeArray();
		if (themes != null && themes.length != 0) {
			// Only the first theme is shown, so themes {"music","food"} give "#music"; with a null
			// or empty array the label keeps its layout text.
			themeText.setText("#" + themes[0] + "");
		}
		contentText.setText(info.getEventContent());
		
		// Only the first time slot's start is shown; the same guard protects the rule text below
		// from an empty array.
		if (info.getEventTime() != null && info.getEventTime().length != 0) {
			timeText.setText(CommonUtils.formatTimestamp(info.getEventTime()[0].getStartTime()));
		}
		addressText.setText(info.getEventAddress());
		
		paidText.setText("已付款");
		moneyText.setText("￥" + info.getEventCurrentMoney());
		
		// The count follows the same status split: interested persons for status 3, joined people
		// otherwise.
		if (info.getEventStatus() == 3) {
			countText.setText(info.getEventInterestedPersons() + "人");
		}else {
			countText.setText(info.getEventJoinPeople() + "人");
		}
		daysText.setText(info.getEventDaysRemaining() + "天");
		praiseText.setText(info.getEventPraiseNumber() + "人");
		
		// Model 0 gets the funding-goal rule: with a goal of 500 the text reads "…筹集到500元以上…",
		// preceded by the first start time, or by nothing when there is no time slot.
		if (info.getEventModel() == 0) {
			String start = (info.getEventTime() != null && info.getEventTime().length != 0) ? CommonUtils.formatTimestamp(info.getEventTime()[0].getStartTime()) : "";
			ruleText.setText("本次Party需在" + start + "之前筹集到" + info.getEventGoalMoney() + "元以上才能成功进行，否则，所有筹集资金将原路返回到参加者账户中。");
		}else {
			ruleText.setText("预定Party是一定会举办的，并且支持Party开始前可全额退款。");
		}
		
		imageLoader.display2(info.getUserHeadUrl(), userAvatar);
		userNameText.setText(info.getUserName());
		// 0 maps to the man icon, 1 to the woman icon, and any other value to the unknown icon.
		if (info.getUserSex() == 0){
			userSexIcon.setImageResource(R.drawable.man);
		}else if (info.getUserSex() == 1){
			userSexIcon.setImageResource(R.drawable.woman);
		}else {
			userSexIcon.setImageResource(R.drawable.unknown);
		}
		
		CommonUtils.setHtmlText(userInfoText, info.getUserState() + " " + info.getUserAge() + " " + info.getUserCity());
		
		joinersTitle.setText("参加者（" + info.getEventJoinPeople() + "）");
		commentsTitle.setText("评论（" + info.getEventNumberOfComments() + "）");
		
		// A null photo array counts as zero, giving the title "Party照片（0）".
		int photoCount;
		if (info.getEventPhotoArray() == null) {
			photoCount = 0;
		}else {
			photoCount = info.getEventPhotoArray().length;
		}
		photosTitle.setText("Party照片（" + photoCount + "）");
		
		// The container is cleared only when there are photos to add, so with no photos whatever
		// the layout already holds stays visible.
		if (photoCount != 0) {
			photosContainer.removeAllViews();
		}
		
		for (int i = 0; i < photoCount; i++) {
			ImageView photo = new ImageView(this);
			imageLoader.display2(info.getEventPhotoArray()[i], photo);
			// Each photo is 130 pixels wide, since LayoutParams takes raw pixel values, and as
			// tall as its content.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, LinearLayout.LayoutParams.WRAP_CONTENT);
			photo.setLayoutParams(params);
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			photosContainer.addView(photo);
		}
		
		// A null combo array yields no rows, just like an empty one.
		int comboCount;
		if (info.getEventCombo() != null) {
			comboCount = info.getEventCombo().length;
		}else {
			comboCount = 0;
		}
		for (int i = 0; i < comboCount; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.iparty_combo_paid_layout, null);
			TextView price = (TextView) view.findViewById(R.id.iparty_paid_combo_price);
			TextView joints = (TextView) view.findViewById(R.id.iparty_paid_combo_joints);
			TextView countAttended = (TextView) view.findViewById(R.id.iparty_paid_combo_count_attended);
			TextView introduce = (TextView) view.findViewById(R.id.iparty_paid_combo_introduce);
			ImageView image = (ImageView) view.findViewById(R.id.iparty_paid_combo_image);
			LinearLayout details = (LinearLayout) view.findViewById(R.id.iparty_paid_combo_details);
			
			price.setText("预付 ￥" + info.getEventCombo()[i].getMoney() + "+");
			joints.setText(info.getEventCombo()[i].getAttendNum() + "/" + info.getEventCombo()[i].getMaxNum());
			countAttended.setText(info.getEventCombo()[i].getAttendNum() + "人已参加");
			introduce.setText(info.getEventCombo()[i].getIntroduce());
			// The details row appears only when the combo has a photo URL, but its expand listener
			// is attached either way.
			if (info.getEventCombo()[i].getComboPhotoUrl() != null) {
				imageLoader.display2(info.getEventCombo()[i].getComboPhotoUrl(), image);
				details.setVisibility(View.VISIBLE);
			}else {
				details.setVisibility(View.GONE);
			}
			details.setOnClickListener(new ExpandDescriptionListener(this, image, introduce));
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Rows after the first get a -2 top margin so their borders overlap. With 3 combos the
			// backgrounds are border2_top_round, border_gray and border_bottom_gray; a single
			// combo gets border2 and keeps its default params.
			params.topMargin = -2;
			if (i == 0) {
				if (comboCount == 1) {
					view.setBackgroundResource(R.drawable.border2);
				}else {
					view.setBackgroundResource(R.drawable.border2_top_round);
				}
			}else if (i == comboCount - 1){
				view.setLayoutParams(params);
				view.setBackgroundResource(R.drawable.border_bottom_gray);
			}else {
				view.setLayoutParams(params);
				view.setBackgroundResource(R.drawable.border_gray);
			}
			comboContainer.addView(view);
		}
		
		// At most one free-combo card is added, and it goes into freeComboContainer instead of
		// comboContainer.
		if (info.getEventFreeCombo() != null) {
			View view = LayoutInflater.from(this).inflate(R.layout.iparty_combo_free_layout, null);
			LinearLayout details = (LinearLayout) view.findViewById(R.id.iparty_free_combo_details);
			// The free layout reuses the iparty_paid_combo_* ids for its shared fields, so these
			// lookups depend on that layout declaring them.
			TextView joints = (TextView) view.findViewById(R.id.iparty_paid_combo_joints);
			TextView countAttended = (TextView) view.findViewById(R.id.iparty_paid_combo_count_attended);
			TextView introduce = (TextView) view.findViewById(R.id.iparty_paid_combo_introduce);
			TextView sex = (TextView) view.findViewById(R.id.iparty_free_combo_sex);
			TextView age = (TextView) view.findViewById(R.id.iparty_free_combo_age);
			TextView needPhoto = (TextView) view.findViewById(R.id.iparty_free_combo_need_photo);
			TextView remark = (TextView) view.findViewById(R.id.iparty_free_combo_remark);
			TextView detailsText = (TextView) view.findViewById(R.id.iparty_free_combo_details_text);
			Button signUp = (Button) view.findViewById(R.id.btn_sign_up);
			ImageView image = (ImageView) view.findViewById(R.id.iparty_paid_combo_image);
			
			if (info.getEventFreeCombo().getComboPhotoUrl() != null) {
				imageLoader.display2(info.getEventFreeCombo().getComboPhotoUrl(), image);
			}else {
				image.setVisibility(View.GONE);
			}
			IpartyFreeComboInfo free = info.getEventFreeCombo();
			countAttended.setText(free.getAttendNum() + "人已参加");
			joints.setText(free.getAttendNum() + "/" + free.getMaxNum());
			introduce.setText(free.getIntroduce());
			// 0, 1 and 2 select male, female and other; any other value is shown as unrestricted.
			if (free.getSex() == 0) {
				sex.setText("性别：男");
			}else if (free.getSex() == 1) {
				sex.setText("性别：女");
			}else if (free.getSex() == 2){
				sex.setText("性别：其他");
			}else {
				sex.setText("性别：不限");
			}
			age.setText("年龄：" + free.getMinAge() + "~" + free.getMaxAge());
			// needPhoto 1 means a real photo is required (the combo editor stores 是 as 1), and
			// any other value means it is not.
			if (free.getNeedPhoto() == 1) {
				needPhoto.setText("需提交真实照片验证");
			}else {
				needPhoto.setText("不需提交真实照片验证");
			}
			// A null remark is shown as "备注：无" rather than an empty suffix.
			if (free.getRemark() == null) {
				remark.setText("备注：无");
			}else {
				remark.setText("备注：" + free.getRemark());
			}
			detailsText.setOnClickListener(new ExpandDetailsClickListener(this, details));
			signUp.setOnClickListener(new SignUpClickListener(this));
			// The details section starts hidden; the listener on detailsText expands it.
			details.setVisibility(View.GONE);
			
			freeComboContainer.addView(view);
		}
		
		// The owner gets a gray bar with the text left as in the layout, matching the early return
		// in onJoinClick.
		if (info.getUserId() == app.loadUserId()) {
			actionLayout.setBackgroundColor(getResources().getColor(R.color.gray));
		}else if (info.getEventStatus() == 3) {
			// An uninterested viewer of a warm-up party gets an orange "感兴趣" bar; otherwise it
			// shows the same already-interested styling that onSuccess applies after a type-0
			// reply.
			if (info.getEventIsInterested() == 0){
				actionText.setText("感兴趣");
				actionLayout.setBackgroundColor(getResources().getColor(R.color.orange));
			}else {
				actionText.setText("已感兴趣");
				actionText.setTextColor(getResources().getColor(R.color.gray));
				actionLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}else if (info.getEventStatus() == 0){
			actionText.setText("我要参加");
			actionLayout.setBackgroundColor(getResources().getColor(R.color.red));
		}else {
			actionText.setText("已结束");
			actionLayout.setBackgroundColor(getResources().getColor(R.color.gray));
		}
		
		// 0 shows the plain heart and any other value the liked heart, the same rule onSuccess
		// uses when toggling.
		if (info.getEventIsPraise()==0) {
			praiseIcon.setImageResource(R.drawable.like_icon_red);
		}else {
			praiseIcon.setImageResource(R.drawable.like_icon_red_liked);
		}
	}
	
	/**
	 * Owners get no action. For status 3, only a viewer who is not yet interested sends operating
	 * type 0, using app.loadUserId() instead of the session id. For status 0 it opens payment or
	 * explains that there is nothing to pay for. Other statuses do nothing.
	 */
	private void onJoinClick() {
		if (info == null) return;
		
		AppContext app = (AppContext) getApplication();
		if (info.getUserId() == app.loadUserId()) {
			return;
		}
		if (info.getEventStatus() == 3) {
			if (info.getEventIsInterested() == 0){
				Iparty_setOperatingForIpartyRequest request = new Iparty_setOperatingForIpartyRequest();
				request.setIpartyId(info.getIpartyId());
				request.setOperatingType(0);
				request.setUserId(app.loadUserId());
				app.getDataManager().sendRequest(request, this);
			}
			return;
		}else if (info.getEventStatus() == 0){
			// A null or empty combo array means nothing can be paid for, so a popup anchored to
			// the cover image is shown instead of the payment page.
			if (info.getEventCombo() == null || info.getEventCombo().length == 0) {
				popup.setTitle("该派对无可参加套餐，请申请免费参加！");
				popup.showAtLocation(coverImage);
			}else {
				Intent intent1 = new Intent(this,IpartyPayActivity.class);
				// Passing info as an extra requires IpartyInfo to be Serializable or Parcelable;
				// type 0 is sent alongside it.
				intent1.putExtra("info", info);
				intent1.putExtra("type", 0);
				startActivity(intent1);
			}
			return;
		}else {
			return;
		}
	}
	
	// 监听事件
	@OnClick({R.id.iparty_info_back, R.id.iparty_info_more, R.id.iparty_info_action, R.id.iparty_info_praise_button, R.id.iparty_info_user_layout, R.id.iparty_info_joiners_layout, R.id.iparty_info_comments_layout})
	public void btnClick(View v) {
		// Handles every id listed in @OnClick; the user, joiners and comments entries are ignored
		// until info has loaded.
		switch (v.getId()) {
		case R.id.iparty_info_back:
			finish();
			break;
			
		case R.id.iparty_info_action:
			onJoinClick();
			break;

		case R.id.iparty_info_praise_button:
			togglePraise();
			break;
			
		case R.id.iparty_info_more:
			Intent intent = new Intent(this,IpartyInfoMoreActivity.class);
			intent.putExtra("info", info);
			startActivity(intent);
			break;
		case R.id.iparty_info_user_layout:
			if (info!=null) {
				IntentNavigator.openPersonal(this, info.getUserId());
			}
			break;
		case R.id.iparty_info_joiners_layout:
			if (info!=null) {
				ActivityLauncher.startIpartyParticipants(this, info.getIpartyId());
			}
			break;
		case R.id.iparty_info_comments_layout:
			if (info!=null) {
				Intent intent1 = new Intent(this,IpartyCommentActivity.class);
				intent1.putExtra("ipartyId", info.getIpartyId());
				intent1.putExtra("ipartyName", info.getEventTitle());
				intent1.putExtra("ipartyFont", info.getEventFrontCoverUrl());
				startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Both action checks run independently against a fresh request's action string, so one
		// listener serves both request kinds.
		if (event.getRequest().getAction().equals(new Iparty_getIpartyRequst().getAction())){
			info = ((Iparty_getIpartyResponse) event.getResponse()).getDetails();
			showDetail();
		}
		if (event.getRequest().getAction().equals(new Iparty_setOperatingForIpartyRequest().getAction())){
			Iparty_setOperatingForIpartyRequest request = (Iparty_setOperatingForIpartyRequest) event.getRequest();
			// Type 1 flips the praise state locally without re-fetching. With eventIsPraise 0 and
			// 5 praises it becomes 1 and shows "6人"; a second toggle sets it back to 0 and shows
			// "5人".
			if (request.getOperatingType() == 1) {
				if (info.getEventIsPraise() == 0) {
					praiseIcon.setImageResource(R.drawable.like_icon_red_liked);
					info.setEventIsPraise(1);
					info.setEventPraiseNumber(info.getEventPraiseNumber()+1);
					praiseText.setText(info.getEventPraiseNumber() + "人");
				}else {
					praiseIcon.setImageResource(R.drawable.like_icon_red);
					info.setEventIsPraise(0);
					info.setEventPraiseNumber(info.getEventPraiseNumber()-1);
					praiseText.setText(info.getEventPraiseNumber() + "人");
				}
			}else if (request.getOperatingType() == 0) {
				info.setEventIsInterested(1);
				actionText.setText("已感兴趣");
				actionText.setTextColor(getResources().getColor(R.color.gray));
				actionLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		// Failures only show a toast with the message; info and the views stay as they were, so
		// the page keeps its previous content.
		ToastUtils.showTipsToastText(this, R.drawable.ic_error, msg);
	}
}
