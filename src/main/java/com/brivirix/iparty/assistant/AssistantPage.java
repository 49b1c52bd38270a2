/*
 * Shows the signed-in user's assistant page in one of two modes, participant or organizer. Each
 * mode has a credit-rating row of star icons and two party counters. onResume sends a request for
 * the user's assistant details with this fragment as the listener. onSuccess stores the details in
 * assistantInfo and calls initData, which reloads the avatar and calls switchMode again with the
 * current mode so the new numbers appear. switchMode is the single place that swaps tab icons,
 * colours, labels and counter values, and onClick reads currentMode to choose which party list
 * type each counter button opens.
 */
package com.brivirix.iparty.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.Assistant_getAssistantRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getAssistantResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.info.AssistantInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.IntentNavigator;
import unnamed.ResponseEvent;

public class AssistantPage extends BaseFragment implements OnClickListener,
		UpdateListener {
	// 信息
	private static final int participantState = 0;
	private static final int organizerState = 1;
	/**
	 * Holds participantState (0) or organizerState (1). It persists between responses so initData
	 * redraws the same tab, and the value is also passed to createRatingView as its buttonType.
	 */
	private int currentMode = participantState;
	/**
	 * Null until the first successful response; while it is null, switchMode changes the labels
	 * only and leaves the stars and counts as they were.
	 */
	private AssistantInfo assistantInfo;

	// 滑动标签
	private TextView organizerTab;
	private TextView participantTab;
	// 视图
	private LinearLayout organizerLayout;
	private LinearLayout participantLayout;
	// 头像
	private CircularImage avatar;
	// 下面的3个
	private TextView creditLabel;
	/**
	 * Holds only the single rating view built by createRatingView, and is emptied on every mode
	 * switch.
	 */
	private LinearLayout creditContainer;
	/**
	 * In participant mode the primary and secondary counters show pending and to-evaluate parties;
	 * in organizer mode they show released and finished parties.
	 */
	private TextView primaryCountText;
	private TextView primaryLabel;
	private TextView secondaryCountText;
	private TextView secondaryLabel;

	/**
	 * 创建等级视图
	 */
	public static View createRatingView(Context context, int creditRating,
			int buttonType) {
		// Ratings 1 to 15 map to one of four icon levels with one to four icons each: the level
		// index is (r-1)/4+1 and the count is r%4, where a remainder of 0 means four. For r=6 the
		// index is 5/4+1=2 and the count is 6%4=2, giving two copies of the third drawable. r=4
		// gives index 1 with four icons, and r=15 gives index 4 with three.
		LinearLayout rootContainer = new LinearLayout(context);
		int[] starResourceIds = null;
		// buttonType 0 picks the star_2 set and any other value the star_1 set; participant mode
		// passes 0 and organizer mode passes 1.
		if (buttonType == 0) {
			int[] childStarResourceIds = new int[] { R.drawable.star_2_01,
					R.drawable.star_2_02, R.drawable.star_2_03,
					R.drawable.star_2_04, R.drawable.star_2_05 };
			starResourceIds = childStarResourceIds;
		} else {
			starResourceIds = new int[] { R.drawable.star_1_01,
					R.drawable.star_1_02, R.drawable.star_1_03,
					R.drawable.star_1_04, R.drawable.star_1_05 };
		}
		int count = 0;
		int resourceId = 0;
		if (creditRating > 0 && creditRating < 16) {
			resourceId = starResourceIds[(creditRating - 1) / 4 + 1];
			count = creditRating % 4;
			count = count == 0 ? 4 : count;
		} else if (creditRating == 0) {
			// For out-of-range ratings, 0 shows one icon of the second drawable, any negative
			// rating shows one icon of the first, and 16 or more shows four icons of the fifth,
			// continuing the 13 to 15 sequence.
			resourceId = starResourceIds[1];
			count = 1;
		} else if (creditRating < 0) {
			resourceId = starResourceIds[0];
			count = 1;
		} else {
			resourceId = starResourceIds[4];
			count = 4;
		}
		rootContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Each icon is a separate ImageView with the same drawable, and count is always between 1
		// and 4, so the row never exceeds four icons.
		for (int index = 0; index < count; index++) {
			ImageView starView = new ImageView(context);
			starView.setImageResource(resourceId);
			rootContainer.addView(starView);
		}
		return rootContainer;
	}

	/**
	 * 打开列表
	 */
	private void openPartyList(int partyType) {
		// The list screen receives partyType as an int extra. onClick sends 0 and 5 for the two
		// "all" buttons, 3 and 4 for the participant counters, and 1 and 2 for the organizer
		// counters.
		Intent intent = new Intent(getActivity(), AssistantInfoActivity.class);
		intent.putExtra("partyType", partyType);
		getActivity().startActivity(intent);
	}

	/**
	 * 切换模式
	 */
	private void switchMode(int mode) {
		// Stored before the redraw so that later counter clicks and the redraw in initData use the
		// same mode.
		currentMode = mode;
		Resources resource = getActivity().getResources();
		// Cleared first because this runs on every tab click and on every response; without the
		// clear, rating views would pile up side by side.
		creditContainer.removeAllViews();
		if (mode == participantState) {
			Drawable leftIcon = resource
					.getDrawable(R.drawable.icon_participant_01);
			// setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to
			// its minimum size first; without them the icon would have no size.
			leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
					leftIcon.getMinimumHeight());
			participantTab.setCompoundDrawables(leftIcon, null, null, null);
			participantTab.setTextColor(resource.getColor(R.color.app_text_selected));

			Drawable rightIcon = resource
					.getDrawable(R.drawable.icon_organizer_02);
			rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(),
					rightIcon.getMinimumHeight());
			organizerTab.setCompoundDrawables(rightIcon, null, null, null);
			organizerTab.setTextColor(resource.getColor(R.color.app_text_normal));

			participantLayout.setVisibility(View.VISIBLE);
			organizerLayout.setVisibility(View.GONE);
			creditLabel.setText("参加者信用级别：");
			primaryLabel.setText("待参加的Party");
			secondaryLabel.setText("待评价的Party");
			// Before the first response arrives, only the labels switch here and the stars and
			// counts stay unchanged.
			if (assistantInfo != null) {
				View rateView = AssistantPage.createRatingView(getActivity(),
						assistantInfo.getParticipantsCreditRating(),
						participantState);
				creditContainer.addView(rateView);
				primaryCountText.setText(assistantInfo.getParticipateNumber()
						+ "");
				secondaryCountText
						.setText(assistantInfo.getEvaluatedNumber() + "");
			}
		} else {
			// Mirrors the participant branch, with the _01 and _02 icons swapped and the dark
			// selected colour on the organizer tab.
			Drawable leftIcon = resource
					.getDrawable(R.drawable.icon_participant_02);
			leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
					leftIcon.getMinimumHeight());
			participantTab.setCompoundDrawables(leftIcon, null, null, null);

			Drawable rightIcon = resource
					.getDrawable(R.drawable.icon_organizer_01);
			rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(),
					rightIcon.getMinimumHeight());
			organizerTab.setCompoundDrawables(rightIcon, null, null, null);

			participantTab.setTextColor(resource.getColor(R.color.app_text_normal));
			organizerTab.setTextColor(resource.getColor(R.color.app_text_selected_dark));

			participantLayout.setVisibility(View.GONE);
			organizerLayout.setVisibility(View.VISIBLE);
			creditLabel.setText("发起人信用级别：");
			primaryLabel.setText("发布中的Party");
			secondaryLabel.setText("已结束的Party");
			if (assistantInfo != null) {
				View rateView = AssistantPage.createRatingView(getActivity(),
						assistantInfo.getOrganizersCreditRating(),
						organizerState);
				creditContainer.addView(rateView);
				primaryCountText.setText(assistantInfo.getReleaseNumber() + "");
				secondaryCountText.setText(assistantInfo.getFinishNumber() + "");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so each visible period is
		// counted once.
		StatService.onPageStart(getActivity(), "AssistantPage");
		// Runs on every resume, so the counts refresh after the user returns from a list screen.
		requestAssistant();
	}

	/**
	 * 请求当前的信用信息
	 */
	private void requestAssistant() {
		AppContext conext = (AppContext) getActivity().getApplicationContext();
		Assistant_getAssistantRequest requester = new Assistant_getAssistantRequest();
		requester.setUserId(conext.loadUserId());
		// The reply is delivered to this fragment's onSuccess or onFailure.
		AppContext.getInstance().getDataManager().sendRequest(requester, this);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews(View view) {
		organizerTab = (TextView) view.findViewById(R.id.organizerTab);
		participantTab = (TextView) view.findViewById(R.id.participantTab);
		organizerLayout = (LinearLayout) view
				.findViewById(R.id.organizerLayout);
		participantLayout = (LinearLayout) view
				.findViewById(R.id.participantLayout);
		avatar = (CircularImage) view.findViewById(R.id.avatar);
		// Tapping the avatar opens the signed-in user's own personal page.
		avatar.setOnClickListener(this);
		creditLabel = (TextView) view.findViewById(R.id.creditLabel);
		creditContainer = (LinearLayout) view
				.findViewById(R.id.creditContainer);
		primaryCountText = (TextView) view.findViewById(R.id.primaryCountText);
		primaryLabel = (TextView) view.findViewById(R.id.primaryLabel);
		secondaryCountText = (TextView) view
				.findViewById(R.id.secondaryCountText);
		secondaryLabel = (TextView) view.findViewById(R.id.secondaryLabel);

		// All buttons share onClick, which dispatches on the view id.
		view.findViewById(R.id.backButton).setOnClickListener(this);
		view.findViewById(R.id.organizerTabButton).setOnClickListener(this);
		view.findViewById(R.id.participantTabButton).setOnClickListener(this);

		view.findViewById(R.id.primaryButton).setOnClickListener(this);
		view.findViewById(R.id.secondaryButton).setOnClickListener(this);

		view.findViewById(R.id.allParticipantsButton).setOnClickListener(this);
		view.findViewById(R.id.allReleaseButton).setOnClickListener(this);

		view.findViewById(R.id.orderCenterButton).setOnClickListener(this);
		//我要免费(我的门票)按钮点击
		view.findViewById(R.id.myTicket).setOnClickListener(this);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_layout_assistant;
	}

	@Override
	protected void initData() {
		AppContext context = (AppContext) getActivity().getApplicationContext();
		ImageLoader loader = new ImageLoader();
		// The avatar URL comes from the locally built user rather than from the response.
		loader.display2(context.buildUser().getUserHeadUrl(), avatar);
		
		// Redraws whichever mode is current, now with any newly stored assistantInfo.
		switchMode(currentMode);
	}

	@Override
	public void onClick(View v) {
		// Only the myTicket case uses this intent.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.avatar: {
			AppContext context = (AppContext) getActivity().getApplicationContext();
			IntentNavigator.openPersonal(getActivity(), context.loadUserId());
			break;
		}
		case R.id.participantTabButton:
			switchMode(participantState);
			break;
		case R.id.organizerTabButton:
			switchMode(organizerState);
			break;
		// The counter's meaning depends on the current mode: type 3 in participant mode, type 1 in
		// organizer mode.
		case R.id.primaryButton:
			if (currentMode == participantState) {
				openPartyList(3);
			} else {
				openPartyList(1);
			}
			break;
		// Type 4 in participant mode, type 2 in organizer mode.
		case R.id.secondaryButton:
			if (currentMode == participantState) {
				openPartyList(4);
			} else {
				openPartyList(2);
			}
			break;
		case R.id.allParticipantsButton:
			openPartyList(0);
			break;
		case R.id.allReleaseButton:
			openPartyList(5);
			break;
		case R.id.orderCenterButton:
			IntentNavigator.openCapture(getActivity());
			break;
		case R.id.myTicket:
			intent = new Intent(getActivity(), FreeOrderActivity.class);
			getActivity().startActivity(intent);
			
			break;
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Acts only on responses whose action string matches a freshly built request of this type.
		if (event.getRequest().getAction()
				.equals(new Assistant_getAssistantRequest().getAction())) {
			assistantInfo = ((Assistant_getAssistantResponse) event.getResponse())
					.getDetails();
			// getActivity() returns null once the fragment is detached, and initData dereferences
			// it, so the redraw is skipped in that case.
			if (getActivity() != null) {
				initData();
			}
		}
	}

	/**
	 * Failures are ignored, so the page keeps whatever it last displayed.
	 */
	@Override
	public void onFailure(String msg) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page-statistics period opened in onResume.
		StatService.onPageEnd(getActivity(), "AssistantPage");
	}
}
