/*
 * Collects the first step of publishing an iparty (title, themes, address, time, detail,
 * visibility, join permission, event type and publisher details) into one
 * Iparty_releaseIpartyRequest that init creates. Sub-pages return their choices through
 * onActivityResult, keyed by request code. Each result updates a summary TextView and the matching
 * request fields. When "next" is tapped, validateInput checks the summaries and input fields in a
 * fixed order and copies the remaining values into the request. Only if every check passes is the
 * request handed to IpartyPublishTwoActivity as the "request" extra. onCreate must inject the
 * views before init runs, because init reads the injected fields.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Iparty_releaseIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.iparty.info.TimeInfo;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.IntentNavigator;

/**
 * 发起iparty--第一步
 */
public class IpartyPublishOneActivity extends Activity {

	/**
	 * Time slots from the time page's result. They are copied element by element out of the
	 * Parcelable array and also stored on the request.
	 */
	private TimeInfo[] timeInfos;			//时间
	/**
	 * Filled in piece by piece by sub-page results and validateInput, then sent to step two. The
	 * detail page's result can replace the whole object.
	 */
	private Iparty_releaseIpartyRequest request;
	/**
	 * One popup is reused for every validation message and is always anchored at titleInput.
	 */
	private OkPopup popup;
	
	@ViewInject(R.id.et_title)
	private EditText titleInput;	//iparty标题输入框
	@ViewInject(R.id.ll_theme_content)
	private LinearLayout themePanel;
	@ViewInject(R.id.rl_model)
	private RelativeLayout modelRow;
	@ViewInject(R.id.iv_theme_arrow)
	private ImageView themeArrow;
	@ViewInject(R.id.iv_address_arrow)
	private ImageView addressArrow;  //点击地址后的箭头
	@ViewInject(R.id.ll_address_content)
	private LinearLayout addressPanel;//地址栏对应的详细内容
	@ViewInject(R.id.tv_theme)
	private TextView themeText;		//趴体主题文字
	@ViewInject(R.id.tv_address)
	private TextView addressText;		//趴体地址文字
	@ViewInject(R.id.tv_time)
	private TextView timeText;			//趴体时间文字
	@ViewInject(R.id.tv_detail)
	private TextView detailText; 		//趴体详情
	@ViewInject(R.id.tv_purview)
	private TextView purviewText;		//趴体权限
	
	/**
	 * Stays null until the theme page returns. It is passed back to that page when it is reopened.
	 */
	private String[] themes;			//主题数组
	
	@ViewInject(R.id.tv_join_option_one)
	private TextView joinOptionOne;
	@ViewInject(R.id.tv_join_option_two)
	private TextView joinOptionTwo;
	@ViewInject(R.id.tv_iparty_invite)
	private TextView inviteText;		//邀请人数
	@ViewInject(R.id.tv_type_one)
	private TextView typeOne;
	@ViewInject(R.id.tv_type_two)
	private TextView typeTwo;			//预热期
	@ViewInject(R.id.ll_preheat)
	private LinearLayout preheatPanel;//预热期输入框集合
	@ViewInject(R.id.et_publisher)
	private EditText publisherNameInput;	//发布者姓名
	@ViewInject(R.id.et_phone)
	private EditText publisherPhoneInput; 	//发布者电话
	@ViewInject(R.id.et_preheat_days)
	private EditText preheatDaysInput;		//预热期天数
	@ViewInject(R.id.et_goal_people)
	private EditText goalPeopleInput;		//目标人数
	/**
	 * The last contacts returned under code 130. They are sent back to the contacts list when it
	 * is reopened.
	 */
	private ContactsInfo invitees[];
	
	/**
	 * List order sets the meaning of joinPurview: index 0 is joinOptionOne and index 1 is
	 * joinOptionTwo.
	 */
	private List joinOptions = new ArrayList();		//加入权限集合
	/**
	 * List order sets the meaning of eventType: index 0 is typeOne and index 1 is typeTwo.
	 */
	private List typeTabs = new ArrayList();		//活动类型集合
	
	/**
	 * Written to the request only inside validateInput, so it stays out of the request until
	 * "next" is tapped.
	 */
	private int joinPurview = 0;	//加入权限选项
	/**
	 * A value of 1 shows the preheat panel and makes validateInput parse the preheat days and goal
	 * people fields.
	 */
	private int eventType = 0;		//活动类型
	
	/**
	 * Read from the "model" intent extra in init, defaulting to 0. It becomes the request's event
	 * model and decides whether modelRow is shown.
	 */
	private int model = 0; 	//0：众筹  1：预定
	
	/**
	 * 初始化UI
	 */
	private void init(){
		model = getIntent().getIntExtra("model", 0);
		typeTabs.add(typeOne);
		typeTabs.add(typeTwo);
		joinOptions.add(joinOptionOne);
		joinOptions.add(joinOptionTwo);
		request = new Iparty_releaseIpartyRequest();
		request.setEventModel(model);
		popup = new OkPopup(this);
		updateRowVisibility();
	}
	
	/**
	 * 选择活动类型
	 */
	private void selectType(int position){
		eventType = position;
		for(int i = 0 ; i < typeTabs.size() ; i++){
			if(position == i){
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView)typeTabs.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}else{
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView) typeTabs.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}
			if(position == 1){
				preheatPanel.setVisibility(View.VISIBLE);
			}else{
				preheatPanel.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 显示趴体详情内容，最多用15个字
	 */
	private void showDetail(String text){
		if(text.length() > 15){
			text = text.substring(0,15) + "…";
		}
		detailText.setText(text);
	}
	
	/**
	 * 根据当前的流程版本控制视图的显示与隐藏
	 */
	private void updateRowVisibility(){
		if(model == 0){
			modelRow.setVisibility(View.VISIBLE);
		}else{
			modelRow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 选择加入用户类型
	 */
	private void selectJoinPurview(int position){
		joinPurview = position;
		for(int i = 0 ; i < joinOptions.size() ; i++){
			if(position == i){
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView)joinOptions.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}else{
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView) joinOptions.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}
		}
	}
	
	/**
	 * 显示选择的时间类型，最多用15个字
	 */
	private void showTimeText(String text){
		if(text.length() > 15){
			text = text.substring(0,15) + "…";
		}
		timeText.setText(text);
	}
	
	/**
	 * 显示选择的主题
	 */
	private void showThemes(){
		themeText.setText("");
		if(themes != null){
			int length = themes.length;
			for(int i = 0 ; i < length ; i++){
				themeText.append(themes[i]);
				if(i != length -1){
					themeText.append("、");
				}
			}
			request.setEventThemeArray(themes);
		}
	}
	
	/**
	 * 显示当前权限设置
	 */
	private void showPurview(int purview){
		switch (purview) {
		case 0:
			purviewText.setText("公开");
			break;
		case 1:
			purviewText.setText("仅i好友可见");
			break;
		case 2:
			purviewText.setText("仅邀请者可见");
			break;
		case 3:
			purviewText.setText("密码可见");
			break;
		default:
			break;
		}
		request.setEventPurview(purview);
	}
	
	/**
	 * 检测用户的输入
	 */
	private boolean validateInput(){
		AppContext mContext = (AppContext) getApplication();
		// The user id is stamped first, so it is set even when a later check fails.
		request.setUserId(mContext.loadUserId());
		
		String title = CommonUtils.getEditTextValue(titleInput);
		if(title.equals("")){
			popup.setTitle("请输入标题！");
			popup.showAtLocation(titleInput);
			return false;
		}else{
			request.setEventTitle(title);
		}
		if(CommonUtils.getTextViewValue(themeText).equals("")){
			popup.setTitle("请选择主题！");
			popup.showAtLocation(titleInput);
			return false;
		}else if(CommonUtils.getTextViewValue(addressText).equals("")){
			popup.setTitle("请选择地点！");
			popup.showAtLocation(titleInput);
			return false;
		}else if(CommonUtils.getTextViewValue(timeText).equals("")){
			popup.setTitle("请选择时间！");
			popup.showAtLocation(titleInput);
			return false;
		}else if(CommonUtils.getTextViewValue(detailText).equals("")){
			popup.setTitle("请输入详情！");
			popup.showAtLocation(titleInput);
			return false;
		}
		
		String publisherName = CommonUtils.getEditTextValue(publisherNameInput);
		
		if(publisherName.equals("")){
			popup.setTitle("请输入发布者姓名！");
			popup.showAtLocation(titleInput);
			return false;
		}else{
			request.setPublishedName(publisherName);
		}
		
		String publisherPhone = CommonUtils.getEditTextValue(publisherPhoneInput);
		if(CommonUtils.isPhoneNumber(publisherPhone)){
			request.setPublishedPhone(publisherPhone);
		}else{
			popup.setTitle("您输入的电话号码有误！");
			popup.showAtLocation(titleInput);
			return false;
		}
		
		// The join permission is stored whatever the event type is.
		request.setEventJoinPurview(joinPurview);	//加入权限
		
		// Empty preheat fields are skipped, so the request keeps any earlier value. Text that
		// parseInt rejects, such as "3000000000", which is beyond int range, gives the number
		// message.
		if(eventType == 1){		//预热期
			try {
				String preheatDays = CommonUtils.getEditTextValue(preheatDaysInput);
				if(!preheatDays.equals("")){
					request.setEventPreheatDays(Integer.parseInt(preheatDays));
				}
				String goalPeople = CommonUtils.getEditTextValue(goalPeopleInput);
				if(!goalPeople.equals("")){
					request.setEventGoalPeople(Integer.parseInt(goalPeople));//目标人数
				}
			} catch (NumberFormatException e) {
				popup.setTitle("请输入正确的数字！");
				popup.showAtLocation(titleInput);
				return false;
			}
		}
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			switch (requestCode) {
			case 60:	//时间
				Parcelable[] timeInfoArray = data.getParcelableArrayExtra("time_content");
				timeInfos = new TimeInfo[timeInfoArray.length];
				for(int i = 0 ; i < timeInfoArray.length ; i++){
					timeInfos[i] = (TimeInfo) timeInfoArray[i];
				}
				// A missing time type counts as 0. An unknown type shows the 当天结束 label but still
				// stores the raw number.
				int timeType = data.getIntExtra("time_type", 0);
				String text;
				switch (timeType) {
				case 0:
					text = "当天结束";
					break;
				case 1:
					text = "连续多天";
					break;
				case 2:
					text = "每周举行";
					break;
				case 3:
					text = "自定义时间";
					break;
				default:
					text = "当天结束";
					break;
				}
				showTimeText(text);
				request.setEventTimeType(timeType);
				request.setEventTime(timeInfos);
				break;
			case 50:	//标签
				try {
					// If reading the array fails, the exception is swallowed and themes keeps its
					// earlier value. showThemes then redraws whatever themes holds.
					themes = data.getStringArrayExtra("themeArray");
				} catch (Exception e) {
				}
				showThemes();
				break;
			case 70:	//添加详情、内容
				String item = data.getStringExtra("other_str");
				try {
					// Replaces the whole request with the detail page's copy, so fields set
					// earlier survive only if that copy carries them.
					request= data.getParcelableExtra("request");
				} catch (Exception e) {
				}
				showDetail(item);
				break;
			case 90:	//权限
				int purview = data.getIntExtra("purview", 0);
				String password = data.getStringExtra("password");
				// The password is stored whatever the permission level is. The permission page
				// sends an empty string for every level except 3.
				request.setEventPassword(password);
				showPurview(purview);
				break;
			case 80:	//地址
				String address = data.getStringExtra("address");
				// Missing coordinates default to 0.
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
				addressText.setText(address);
				request.setEventAddress(address);
				request.setEventLatitude(latitude);
				request.setEventLongitude(longitude);
				break;
			case 130:	//邀请好友
				try {
					// Shows a count such as "已邀请3人" and stores the invitees' user ids in the same
					// order. If the array is missing, list.length throws, the exception is
					// swallowed, and the earlier selection is kept.
					Parcelable[] list = data.getParcelableArrayExtra("contacts_array");
					invitees = new ContactsInfo[list.length];
					for(int i = 0 ; i < list.length ; i++){
						invitees[i] = (ContactsInfo) list[i];
					}
					inviteText.setText("已邀请" + invitees.length + "人");
					int inviteArray[] = new int[invitees.length];
					for(int i = 0 ; i<inviteArray.length ; i++){
						inviteArray[i] = invitees[i].getUserId();
					}
					request.setEventInviteUserArray(inviteArray);
				} catch (Exception e) {
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@OnClick({R.id.iv_back,R.id.rl_model,R.id.ll_address,R.id.ll_theme,R.id.iv_baidu,
		R.id.ll_time,R.id.ll_content,R.id.ll_purview,R.id.btn_next_one,R.id.tv_type_one,
		R.id.tv_type_two,R.id.tv_join_option_one,R.id.tv_join_option_two,R.id.ll_iparty_invite})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.rl_model:		//展开或收起
			if(themePanel.getVisibility() == View.GONE){
				themePanel.setVisibility(View.VISIBLE);
				themeArrow.setImageResource(R.drawable.ic_arrow_top_red);
			}else if(themePanel.getVisibility() == View.VISIBLE){
				themePanel.setVisibility(View.GONE);
				themeArrow.setImageResource(R.drawable.ic_arrow_bottom_red);
			}
			break;
		case R.id.ll_theme:
			IntentNavigator.openIshareTheme(this, themes);		//主题
			break;
		case R.id.btn_next_one:	//下一步
			// The next page opens only when every check in validateInput passes.
			if(validateInput() == true){
				Intent intent = new Intent(IpartyPublishOneActivity.this,IpartyPublishTwoActivity.class);
				intent.putExtra("request", request);
				startActivity(intent);
			}
			break;
		case R.id.iv_baidu:
			IntentNavigator.openBasicMap(this);		//定位地址
			break;
		case R.id.ll_time:
			IntentNavigator.openPublishTime(this);	//时间
			break;
		case R.id.ll_content:
			// The detail page receives the current request and answers under code 70, where its
			// returned request replaces this one.
			Intent intent = new Intent(this,IpartyPublishInfoActivity.class);
			intent.putExtra("request", request);
			startActivityForResult(intent, 70);
			break;
		case R.id.ll_purview:
			// No extras are sent, so the permission page always opens at its default level rather
			// than the current one.
			startActivityForResult(new Intent(this, IpartyPublishPurviewActivity.class), 90);
			break;
		case R.id.ll_address://地址
			if(addressPanel.getVisibility() == View.GONE){
				addressPanel.setVisibility(View.VISIBLE);
				addressArrow.setImageResource(R.drawable.ic_arrow_top_red);
			}else if(addressPanel.getVisibility() == View.VISIBLE){
				addressPanel.setVisibility(View.GONE);
				addressArrow.setImageResource(R.drawable.ic_arrow_bottom_red);
			}
			break;
		case R.id.tv_type_one:
			selectType(0);
			break;
		case R.id.tv_type_two:
			selectType(1);
			break;
		case R.id.tv_join_option_one:
			selectJoinPurview(0);
			break;
		case R.id.tv_join_option_two:
			selectJoinPurview(1);
			break;
		case R.id.ll_iparty_invite:		//邀请好友
			Intent intentInvite = new Intent(IpartyPublishOneActivity.this,ContactsListActivity.class);
			// The earlier invitees are passed back only once some have been chosen.
			if(invitees != null){
				intentInvite.putExtra("contacts_array", invitees);
			}
			intentInvite.putExtra("pageType", 1);
			intentInvite.putExtra("userType", 0);
			startActivityForResult(intentInvite, 130);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_publish_iparty_one);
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
