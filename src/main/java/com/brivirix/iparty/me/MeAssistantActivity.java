/*
 * Shows the signed-in user's assistant page, which has two tabs: one for taking part in parties
 * and one for organizing them, each with its own credit-rating icons and two counters. onCreate
 * binds the views and draws the current tab before any data exists. Every onResume asks the data
 * manager for the user's assistant details, and onSuccess stores them in assistantInfo and redraws
 * through refreshView and selectTab. tabIndex is the shared state: selectTab writes it,
 * refreshView replays it, and onClick reads it to choose which partyType to send to
 * AssistantInfoActivity.
 */
package com.brivirix.iparty.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.Assistant_getAssistantRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getAssistantResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.assistant.AssistantInfoActivity;
import com.brivirix.iparty.assistant.FreeOrderActivity;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.info.AssistantInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.ActivityLauncher;
import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.IntentNavigator;
import unnamed.ResponseEvent;

public class MeAssistantActivity extends BaseActivity implements
		android.view.View.OnClickListener, UpdateListener {
	// constants
	private static final int TAB_PARTICIPANT = 0;
	/**
	 * Together with TAB_PARTICIPANT, these are the values tabIndex takes and also the role handed
	 * to createRatingView, where 0 picks the purple icon set and any other value picks the cyan
	 * one.
	 */
	private static final int TAB_ORGANIZER = 1;
	// views
	private TextView participantTab;
	private TextView organizerTab;
	private LinearLayout organizerPanel;
	private LinearLayout participantPanel;
	private CircularImage avatar;
	private TextView creditLabel;
	private LinearLayout ratingContainer;
	private TextView primaryCount;
	private TextView primaryLabel;
	private TextView secondaryCount;
	private TextView secondaryLabel;

	/**
	 * Starts on the participant tab; refreshView redraws whichever tab was last chosen, so the
	 * choice survives each data reload.
	 */
	private int tabIndex = 0;
	/**
	 * Stays null until the first successful response; until then selectTab sets the labels but
	 * adds no rating view and leaves the counters untouched.
	 */
	private AssistantInfo assistantInfo;
	// variables
	private Activity activity;

	// Ratings 1..15 show a tier icon repeated 1-4 times; other values use fixed icons
	public static View createRatingView(Context context, int value, int role) {
		int color = 0;
		int number = 4;
		int[] colors;

		if (role == 0) {
			colors = new int[] { R.drawable.ic_dot_purple,
					R.drawable.ic_dot_purple_bell, 2130837770,
					R.drawable.ic_dot_silver_star,
					R.drawable.ic_dot_purple_diamond };
		} else {
			colors = new int[] { R.drawable.ic_dot_cyan,
					R.drawable.ic_dot_cyan_bell, 2130837765,
					R.drawable.ic_dot_cyan_king,
					R.drawable.ic_dot_cyan_diamond };
		}

		// Worked cases outside 1..15: value 0 shows colors[1] once, a negative value shows
		// colors[0] once, and 16 or more shows colors[4] four times because number keeps its
		// default.
		if (value <= 0 || value >= 16) {
			if (value == 0) {
				color = colors[1];
				number = 1;
			} else if (value < 0) {
				color = colors[0];
				number = 1;
			} else {
				color = colors[4];
			}
		} else {
			// For 1..15 the index runs from 1 to 4. Value 6 gives colors[5/4+1] = colors[2] and 6
			// % 4 = 2 icons; value 8 gives colors[2] and 0, which is bumped to 4; value 15 gives
			// colors[4] and 3.
			color = colors[(value - 1) / 4 + 1];
			number = value % 4;
			if (number == 0) {
				number = 4;
			}
		}

		// Returns a plain horizontal row with one ImageView per icon; selectTab adds it to
		// ratingContainer.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		for (int index = 0; index < number; index++) {
			ImageView image = new ImageView(context);
			image.setImageResource(color);
			layout.addView(image);
		}

		return layout;
	}

	private void bindViews() {
		// The names cross: participantTab holds the organizer tab's label, organizerTab the
		// participant tab's.
		participantTab = (TextView) findViewById(R.id.bottom_org_tv);
		organizerTab = (TextView) findViewById(R.id.bottom_par_tv);
		organizerPanel = (LinearLayout) findViewById(R.id.organizer_panel);
		participantPanel = (LinearLayout) findViewById(R.id.participant_panel);
		avatar = (CircularImage) findViewById(R.id.avatar);
		// The avatar is wired on its own; the other clickable ids are gathered below for
		// setClickListenersById, and onClick has a case for each of them.
		avatar.setOnClickListener(this);
		creditLabel = (TextView) findViewById(R.id.label_credit_rating_level);
		ratingContainer = (LinearLayout) findViewById(R.id.rating_view_container);
		primaryCount = (TextView) findViewById(R.id.label_primary_number);
		primaryLabel = (TextView) findViewById(R.id.label_primary_party);
		secondaryCount = (TextView) findViewById(R.id.label_secondary_number);
		secondaryLabel = (TextView) findViewById(R.id.label_secondary_party);

		int[] widgets = new int[] { R.id.back,
				R.id.organizer_tab_title, R.id.participant_tab_title,
				R.id.primary_action, R.id.secondary_action,
				R.id.launch_party_btn, R.id.waiting_for_orders_btn,
				R.id.body_org_scan_ll, R.id.free_btn };

		setClickListenersById(widgets);

	}

	/**
	 * Passes partyType as an int extra; the values used are 0 to 5, chosen in onClick by button
	 * and current tab.
	 */
	private void openAssistantInfo(int partyType) {
		Intent intent = new Intent(activity, AssistantInfoActivity.class);
		intent.putExtra("partyType", partyType);
		activity.startActivity(intent);
	}

	/**
	 * Sends the user's id with this activity, an UpdateListener, as the callback; it is called
	 * from onResume, so each return to the screen reloads the figures.
	 */
	private void requestAssistantInfo() {
		AppContext app = (AppContext) activity.getApplicationContext();
		Assistant_getAssistantRequest request = new Assistant_getAssistantRequest();
		request.setUserId(app.loadUserId());

		AppContext.getInstance().getDataManager()
				.sendRequest(request, MeAssistantActivity.this);
	}

	private void selectTab(int index) {
		Resources resource = activity.getResources();
		Drawable drawable;

		// Stored first so that refreshView and onClick see the new tab.
		tabIndex = index;

		// Cleared on every call so that redraws after each response do not stack a second rating
		// row.
		ratingContainer.removeAllViews();

		// Because of the crossed field names, this branch highlights organizerTab (the participant
		// label) and dims participantTab.
		if (index == TAB_PARTICIPANT) {
			drawable = resource
					.getDrawable(R.drawable.puptablecylindercheckedparticipants);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			organizerTab.setCompoundDrawables(drawable, null, null, null);
			organizerTab.setTextColor(resource.getColor(R.color.oringinColor));

			drawable = resource
					.getDrawable(R.drawable.puptablecylinderunselectedorginazer);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			participantTab.setCompoundDrawables(drawable, null, null, null);
			participantTab.setTextColor(resource
					.getColor(R.color.title_others_textColor));

			participantPanel.setVisibility(View.VISIBLE);
			organizerPanel.setVisibility(View.GONE);
			creditLabel.setText("参加者信用级别：");
			primaryLabel.setText("待参加的Party");
			secondaryLabel.setText("待评价的Party");

			if (null != assistantInfo) {
				int rating = assistantInfo.getParticipantsCreditRating();
				ratingContainer.addView(createRatingView(activity, rating,
						TAB_PARTICIPANT));
				primaryCount.setText(assistantInfo.getParticipateNumber() + "");
				secondaryCount.setText(assistantInfo.getEvaluatedNumber() + "");
			}

		} else {
			drawable = resource
					.getDrawable(R.drawable.puptablecylinderchecked);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			participantTab.setCompoundDrawables(drawable, null, null, null);

			drawable = resource
					.getDrawable(R.drawable.puptablecylinderunselectedparticipants);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			organizerTab.setCompoundDrawables(drawable, null, null, null);
			organizerTab.setTextColor(resource
					.getColor(R.color.title_others_textColor));
			participantTab.setTextColor(resource
					.getColor(R.color.padding_color));

			participantPanel.setVisibility(View.GONE);
			organizerPanel.setVisibility(View.VISIBLE);
			creditLabel.setText("发起人信用级别：");
			primaryLabel.setText("发布中的Party");
			secondaryLabel.setText("已结束的Party");

			// The organizer tab shows the organizer rating in the cyan set, plus the release and
			// finish counts.
			if (null != assistantInfo) {
				int rating = assistantInfo.getOrganizersCreditRating();
				ratingContainer.addView(createRatingView(activity, rating,
						TAB_ORGANIZER));
				primaryCount.setText(assistantInfo.getReleaseNumber() + "");
				secondaryCount.setText(assistantInfo.getFinishNumber() + "");
			}

		}
	}

	/**
	 * Reloads the avatar from the stored user and redraws the current tab; it runs from onCreate
	 * with no data yet, and again after each successful response.
	 */
	private void refreshView() {
		AppContext app = (AppContext) activity.getApplicationContext();

		new ImageLoader().display2(app.buildUser().getUserHeadUrl(), avatar);
		selectTab(tabIndex);
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Identifies the response by comparing action strings with a new request of the same type;
		// replies for other actions are ignored, and the cast below relies on this check.
		if (event.getRequest().getAction()
				.equals(new Assistant_getAssistantRequest().getAction())) {
			assistantInfo = ((Assistant_getAssistantResponse) event.getResponse())
					.getDetails();
			refreshView();
		}
	}

	/**
	 * A failed request changes nothing, so the screen keeps the last data, or none on the first
	 * load.
	 */
	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.avatar:
			AppContext app = (AppContext) activity.getApplicationContext();
			IntentNavigator.openPersonal(activity, app.loadUserId());
			break;
		case R.id.organizer_tab_title:
			selectTab(TAB_ORGANIZER);
			break;
		case R.id.participant_tab_title:
			selectTab(TAB_PARTICIPANT);
			break;
		// Mapping: on the participant tab, primary gives 3 and secondary gives 4; on the organizer
		// tab, primary gives 1 and secondary gives 2.
		case R.id.primary_action:
			if (tabIndex == TAB_PARTICIPANT) {
				openAssistantInfo(3);
			} else {
				openAssistantInfo(1);
			}
			break;
		case R.id.secondary_action:
			if (tabIndex == TAB_PARTICIPANT) {
				openAssistantInfo(4);
			} else {
				openAssistantInfo(2);
			}
			break;
		case R.id.launch_party_btn:
			openAssistantInfo(0);
			break;
		case R.id.waiting_for_orders_btn:
			openAssistantInfo(5);
			break;
		case R.id.body_org_scan_ll:
			IntentNavigator.openCapture(activity);
			break;
		case R.id.free_btn:
			Intent intent = new Intent(activity, FreeOrderActivity.class);
			activity.startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant_main);
		// Must be set before bindViews and refreshView, which both use activity.
		activity = this;
		bindViews();
		// Draws the participant tab with labels only; onResume, which Android calls next, fetches
		// the data.
		refreshView();
	}

	/** The scanner opened by the scan button (request 10) returns the text it read under "result". */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled scan and a missing intent are all ignored.
		if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
			ActivityLauncher.startQrResult(activity, data.getStringExtra("result"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume so the statistics service can pair the start and end
		// calls.
		StatService.onPageEnd(activity, "AssistantPage");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, "AssistantPage");
		requestAssistantInfo();
	}

}
