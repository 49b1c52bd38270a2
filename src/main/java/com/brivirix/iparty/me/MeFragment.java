/*
 * Shows the signed-in user's profile summary above a menu of entries that each open another
 * screen. The summary holds an avatar, a name view that applyGender adjusts for the user's sex,
 * and a line of state, age and city. initViews hides the header's back button and reminder
 * widgets, binds the views and registers the menu ids for clicks. initData takes the activity,
 * creates the image loader and draws the user once, and onResume rebuilds and redraws the user.
 * onClick maps each menu id to one target activity or to the personal page.
 */
package com.brivirix.iparty.me;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.site.SiteAboutActivity;
import com.brivirix.iparty.site.SiteAccountActivity;
import com.brivirix.iparty.site.SiteAuthActivity;
import com.brivirix.iparty.site.SiteShareActivity;
import com.brivirix.iparty.site.SiteUserInfoActivity;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.CommonUtils;
import unnamed.UserInfo2;
import unnamed.ImageLoader;
import unnamed.IntentNavigator;
import unnamed.AppManager2;

public class MeFragment extends BaseFragment implements
		android.view.View.OnClickListener {

	private CircularImage avatar;
	private TextView nameView;
	private TextView infoView;
	private TextView countView;
	/**
	 * Rebuilt from AppContext in initData and on every resume, rather than kept from an earlier
	 * screen.
	 */
	private UserInfo2 userInfo;
	private ImageLoader imageLoader;
	private FragmentActivity activity;

	/**
	 * Needs imageLoader, userInfo and activity, which initData sets, so it must not run before
	 * initData. With %s, a null state, age or city prints as the text null.
	 */
	private void refreshUserInfo() {
		imageLoader.display2(userInfo.getUserHeadUrl(), avatar);
		AppManager2.getInstance().applyGender(activity, nameView, userInfo.getUserSex());
		CommonUtils.setHtmlText(nameView, userInfo.getUserName());
		CommonUtils.setHtmlText(
				infoView,
				String.format("%s %s %s", userInfo.getUserState(),
						userInfo.getUserAge(), userInfo.getUserCity()));
	}

	/**
	 * Each view looked up here is used without a null check, so all four must exist in the layout;
	 * the title is set to the iparty string resource.
	 */
	private void hideOptionalItems(View rootView) {
		LinearLayout layout = (LinearLayout) findViewInView(rootView,
				R.id.back);
		TextView titleView = (TextView) findViewInView(rootView,
				R.id.title_text_view);
		ImageView imageView = (ImageView) findViewInView(rootView,
				R.id.remind_btn);
		LinearLayout remindLayout = (LinearLayout) findViewInView(rootView,
				R.id.remind_layout);

		layout.setVisibility(View.GONE);
		titleView.setText(R.string.iparty);
		imageView.setVisibility(View.GONE);
		remindLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initViews(View rootView) {
		// Runs before the views below are bound and touches only the shared header views.
		hideOptionalItems(rootView);

		avatar = (CircularImage) findViewInView(rootView, R.id.avatar);
		nameView = (TextView) findViewInView(rootView, R.id.user_name_view);
		infoView = (TextView) findViewInView(rootView, R.id.user_info_view);
		countView = (TextView) findViewInView(rootView, R.id.num_join_events);

		// Each id here has a matching case in onClick.
		int[] list = new int[] { R.id.own_portal, R.id.me_home, R.id.organization,
				R.id.function, R.id.site, R.id.invitation, R.id.version,
				R.id.principle };
		setClickListenersInView(rootView, list);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_me_main;
	}

	@Override
	public void initData() {
		// Taken here and reused by refreshUserInfo, onClick and the statistics calls.
		activity = getActivity();
		imageLoader = new ImageLoader();
		userInfo = ((AppContext) activity.getApplication()).buildUser();
		refreshUserInfo();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.own_portal:
			Intent intent1 = new Intent(activity, SiteUserInfoActivity.class);
			activity.startActivity(intent1);
			break;
		case R.id.me_home:
			AppContext app = (AppContext) activity.getApplicationContext();
			IntentNavigator.openPersonal(activity, app.loadUserId());
			break;
		// Opens the assistant page with its participant and organizer tabs.
		case R.id.organization:
			Intent intent = new Intent(activity, MeAssistantActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.invitation:
			Intent intent2 = new Intent(activity, SiteAuthActivity.class);
			activity.startActivity(intent2);
			break;
		case R.id.function:
			Intent intent3 = new Intent(activity, SiteShareActivity.class);
			activity.startActivity(intent3);
			break;
		case R.id.site:
			Intent intent4 = new Intent(activity, SiteAccountActivity.class);
			activity.startActivity(intent4);
			break;
		case R.id.principle:
			Intent intent5 = new Intent(activity, MePrivacyActivity.class);
			activity.startActivity(intent5);
			break;
		case R.id.version:
			Intent intent6 = new Intent(activity, SiteAboutActivity.class);
			activity.startActivity(intent6);
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume so the two statistics calls pair.
		StatService.onPageEnd(activity, "sitePage");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds from the stored user, so edits made on the screens opened from here show.
		userInfo = ((AppContext) activity.getApplication()).buildUser();
		refreshUserInfo();
		StatService.onPageStart(activity, "sitePage");
	}
}
