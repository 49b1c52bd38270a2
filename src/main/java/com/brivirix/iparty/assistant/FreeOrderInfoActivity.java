/*
 * Shows one free-ticket application and lets the organizer pass or reject it. The application
 * arrives as a Parcelable extra named "orderInfo"; readIntentData stores it and showOrderInfo
 * fills in the applicant header, the event lines, the message and the photo. The pass and reject
 * buttons send a process request with operation 1 or 0. A matching success response shows a toast
 * and closes the screen.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Assistant_processFreeApplyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.FreeOrderInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;

public class FreeOrderInfoActivity extends Activity implements UpdateListener {
	// 头部信息
	@ViewInject(R.id.avatar)
	private CircularImage avatar;
	@ViewInject(R.id.userNameText)
	private TextView userNameText;
	@ViewInject(R.id.userInfoText)
	private TextView userInfoText;
	@ViewInject(R.id.eventTimeText)
	private TextView eventTimeText ;
	@ViewInject(R.id.eventTitleText)
	private TextView eventTitleText;
	
	@ViewInject(R.id.remainingFreeText)
	private TextView remainingFreeText;
	@ViewInject(R.id.applyMessageText)
	private TextView applyMessageText;
	
	@ViewInject(R.id.photoImage)
	private ImageView applyPhotoImage;
	
	
	// 接受和拒绝的点击
	@OnClick({ R.id.backButton, R.id.passButton, R.id.rejectButton })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.passButton:
			// 通过
			processApply(1);
			break;
		case R.id.rejectButton:
			// 拒绝
			processApply(0);
			break;

		}
	}

	/**
	 * Stays null if the extra is missing or reading it throws, and then nothing is displayed.
	 */
	private FreeOrderInfo orderInfo;// 免费申请信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_free_apply_order);
		// Injection must come before readIntentData, because showOrderInfo writes into the
		// injected views.
		ViewUtils.inject(this);
		// 读取信息，显示
		readIntentData();
	}

	/**
	 * 读取传递的数据
	 */
	private void readIntentData() {
		try {
			Intent intent = getIntent();
			// Any exception here is swallowed, leaving orderInfo null.
			orderInfo = intent.getParcelableExtra("orderInfo");
		} catch (Exception ex) {
		}
		// Called whether or not the read succeeded; the null check inside it handles failure.
		showOrderInfo();
	}

	/**
	 * 显示订单信息
	 */
	private void showOrderInfo() {
		if (orderInfo != null) {
			ImageLoader loader = new ImageLoader();
			loader.display2(orderInfo.getUserHeadUrl(), avatar);
			
			// 性别
			int sexImageId = R.drawable.icon_woman_sex_image;
			// Sex values other than 0, 1 and 2 keep the woman image assigned before the switch.
			// 0 is male and 1 female, as in the list rows (FreeOrderItemView).
			switch (orderInfo.getUserSex()) {
			case 0:
				sexImageId = R.drawable.icon_man_sex_image;
				break;
			case 1:
				sexImageId = R.drawable.icon_woman_sex_image;
				break;
			case 2:
				sexImageId = R.drawable.icon_gay_sex_image;
				break;
			}
			
			Resources res = getResources();
			Drawable drawable = res.getDrawable(sexImageId);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size before it is placed to the right of the name.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// 填充
			userNameText.setCompoundDrawables(null, null, drawable, null);		
			CommonUtils.setHtmlText(userNameText, orderInfo.getUserName());			
			
			// Joins state, age and city with single spaces into one line.
			CommonUtils.setHtmlText(userInfoText,
					orderInfo.getUserState()
					+" "+ orderInfo.getUserAge()+" "+ orderInfo.getUserCity());

			// The event timestamp is formatted by CommonUtils.formatTimestamp and shown after a
			// label.
			CommonUtils.setHtmlText(eventTimeText,
					"参加时间："+CommonUtils.formatTimestamp(orderInfo.getEventTime()));
			CommonUtils.setHtmlText(eventTitleText, "申请Party名称："+orderInfo.getEventTitle());
			CommonUtils.setHtmlText(remainingFreeText, "剩余免费名额："+orderInfo.getEventFreeComboSurplusNumber()+"");
			CommonUtils.setHtmlText(applyMessageText,"留言："+orderInfo.getApplyMessage());
			// The applicant's photo is loaded with the same loader used for the avatar.
			loader.display2(orderInfo.getApplyPhotoUrl(), applyPhotoImage);

		}
	}

	@Override
	public void onRequestStart() {
	}

	/**
	 * @param operating
	 *            0 拒绝，1 通过
	 */
	private void processApply(int operating) {
		AppContext context = (AppContext) getApplication();
		Assistant_processFreeApplyRequest requester = new Assistant_processFreeApplyRequest();
		// The request carries the application id, the signed-in user's id, and the chosen
		// operation.
		requester.setApplyId(orderInfo.getApplyId());
		requester.setUserId(context.loadUserId());
		requester.setOperating(operating);// 0 拒绝 ， 1 通过
		AppContext.getInstance().getDataManager().sendRequest(requester, this);
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Only a response to the process request closes the screen.
		if (event.getRequest().getAction()
				.equals(new Assistant_processFreeApplyRequest().getAction())) {
			ToastUtils.showTipsToastText(FreeOrderInfoActivity.this,
					R.drawable.tips_success, "操作成功");
			// Finishing returns to the list screen, whose onResume fetches the applications again.
			finish();
		}

	}

	@Override
	public void onFailure(String msg) {
		FreeOrderInfoActivity freeOrderInfoActivity =  this;
		// On failure the screen stays open, so the organizer can try again.
		ToastUtils.showTipsToastText(freeOrderInfoActivity,
				R.drawable.tips_error, msg);
	}

}
