/*
 * Builds the contacts overview from three requests sent through the data manager: recommended
 * users, contacts grouped by user type, and the user's groups. onSuccess routes each reply by its
 * action to showContacts, showUserCategories or showGroups. Each of these clears and refills its
 * own container, but leaves it untouched when the reply is null or empty. Recommendations and
 * categories are requested on creation and again on every resume; groups are requested only on
 * creation. The header's right button and the recommend link both open ContactsRecommendActivity,
 * in search mode and recommendation mode respectively.
 */
package com.brivirix.iparty.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.dataprovider.json.struct.Contacts_getContactsArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getContactsArrayResponse;
import com.brivirix.dataprovider.json.struct.Contacts_getGroupArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getGroupArrayResponse;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayResponse;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.contacts.ContactsRecommendActivity;
import com.brivirix.iparty.info.ContactsArrayResponseInfo;
import com.brivirix.iparty.info.ContactsGroupArrayResponseInfo;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.CommonUserItemView;
import unnamed.UserProfileClickListener;
import unnamed.ContactsListClickListener;
import unnamed.GroupViewLoader;
import unnamed.ResponseEvent;
import unnamed.DensityUtil;

public class DiscoverContactsActivity extends Activity implements
		View.OnClickListener, UpdateListener {

	private LinearLayout friendsContainer;
	private LinearLayout followContainer;
	private TextView recommendLink;
	private LinearLayout groupContainer;
	private ImageLoader imageLoader;
	/**
	 * Set to this activity in onCreate before findViews, which looks up every container through
	 * it.
	 */
	private Activity hostActivity;
	/**
	 * Title for each category block, indexed by user type as showUserCategories counts up from 0.
	 */
	private String[] categoryNames = {
            "i好友名单",
            "你关注的人",
            "粉丝",
            "去你妹名单"
    };

	public static Activity getHostActivity(DiscoverContactsActivity activity) {
		return activity.hostActivity;
	}

	/**
	 * Draws one block per user type, counting up from type 0. Each block has a title, a count
	 * button tagged with the type, and a row of round 50 dp avatars tagged with user ids. Types
	 * are matched by value, not by array position: for types [1, 0] the type-0 entry at index 1 is
	 * drawn first, then the type-1 entry at index 0. A gap stops drawing: with types [0, 2], type
	 * 0 is drawn, k = 1 finds nothing and the method returns, so type 2 is never shown.
	 */
	private void showUserCategories(ContactsArrayResponseInfo[] categories) {
		if ((categories == null) || (categories.length == 0)) {
			return;
		}
		// Cleared only after the empty check, so a null or empty reply keeps whatever blocks were
		// drawn before.
		friendsContainer.removeAllViews();
		for (int k = 0; k < categories.length; k++) {
			// the last category whose user type equals the index
			ContactsArrayResponseInfo category = null;
			for (int j = 0; j < categories.length; j++) {
				if (categories[j].getUserType() == k) {
					category = categories[j];
				}
			}
			if (category == null) {
				return;
			}
			View categoryView = LayoutInflater
					.from(hostActivity).inflate(R.layout.contacts_count_item, null);
			TextView categoryLabel = (TextView) categoryView
					.findViewById(R.id.title);
			if (categoryNames[k] != null) {
				categoryLabel.setText(categoryNames[k]);
			}
			TextView allButton = (TextView) categoryView
					.findViewById(R.id.count);
			allButton.setText("所有(" + category.getUserNumber() + ")");
			allButton.setTag(Integer.valueOf(k));
			LinearLayout usersContainer = (LinearLayout) categoryView
					.findViewById(R.id.body);
			CommonUser[] users = category.getUserArray();
			for (CommonUser user : users) {
				CircularImage userImage = new CircularImage(hostActivity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(hostActivity, 50.0F),
						DensityUtil.dip2px(hostActivity, 50.0F));
				// Width and height are converted from dp, but this margin of 5 is in raw pixels
				// and is not converted.
				params.rightMargin = 5;
				userImage.setLayoutParams(params);
				userImage.setTag(Integer.valueOf(user.getUserId()));
				imageLoader.display2(user.getUserHeadUrl(),
						userImage);
				userImage
						.setOnClickListener(new UserProfileClickListener(
								this));
				usersContainer.addView(userImage);
			}
			allButton.setOnClickListener(new ContactsListClickListener(this));
			friendsContainer.addView(categoryView);
		}
	}

	/**
	 * Adds no views itself. It only clears the container and hands each group, in array order, to
	 * its own GroupViewLoader through execute.
	 */
	private void showGroups(ContactsGroupArrayResponseInfo[] groups) {
		if ((groups == null) || (groups.length == 0)) {
			return;
		}
        int idx = 0;
        int length = groups.length;
		groupContainer.removeAllViews();
		while (idx < length) {
			ContactsGroupArrayResponseInfo group = groups[idx];
			new GroupViewLoader(this).execute(group);
			idx ++;
		}
	}

	/**
	 * Shows at most the first three recommendations, each followed by a separator. For five
	 * contacts, indices 0, 1 and 2 pass the i <= 2 test and the container ends with six children;
	 * for two contacts it ends with four.
	 */
	private void showContacts(ContactsInfo[] contacts) {
		if ((contacts == null) || (contacts.length == 0)) {
			return;
		}
		followContainer.removeAllViews();
		int i = 0;
		while ((i < contacts.length) && (i <= 2)) {
			CommonUserItemView contactView = new CommonUserItemView(
					hostActivity, imageLoader);
			contactView.setInfo(contacts[i]);
			followContainer.addView(contactView);
			LinearLayout separator = new LinearLayout(hostActivity);
			// The separator is 1 pixel high.
			separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			separator.setBackgroundColor(hostActivity.getResources().getColor(
					R.color.lightgray));
			followContainer.addView(separator);
			i++;
		}
	}

	/**
	 * These static accessors expose private fields to other classes that hold this activity.
	 */
	public static ImageLoader getImageLoader(DiscoverContactsActivity activity) {
		return activity.imageLoader;
	}

	public static LinearLayout getGroupContainer(DiscoverContactsActivity activity) {
		return activity.groupContainer;
	}

	/**
	 * Creates the loader before any request goes out, because showUserCategories and showContacts
	 * need it when replies arrive. It then requests recommendations and categories through
	 * loadData, and groups through loadGroups.
	 */
	private void initImageLoader() {
		imageLoader = new ImageLoader();
		loadData();
		loadGroups();
	}

	private void findViews() {
		friendsContainer = (LinearLayout) hostActivity
				.findViewById(R.id.contacts_content_ll);
		followContainer = (LinearLayout) hostActivity
				.findViewById(R.id.recommend_content_ll);
		recommendLink = (TextView) hostActivity
				.findViewById(R.id.recommend_all_tv);
		recommendLink.setOnClickListener(this);
		groupContainer = (LinearLayout) hostActivity
				.findViewById(R.id.group_content_ll);
		hostActivity.findViewById(R.id.menu_head_left).setOnClickListener(this);
		hostActivity.findViewById(R.id.menu_head_right).setOnClickListener(this);
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Each action is checked on its own against a freshly built request of that type; a reply
		// matching none of them is dropped.
		if (event.getRequest().getAction()
				.equals(new Contacts_getRecommendArrayRequest().getAction())) {
			showContacts(((Contacts_getRecommendArrayResponse) event
					.getResponse()).getDetails());
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_getContactsArrayRequest().getAction())) {
			showUserCategories(((Contacts_getContactsArrayResponse) event.getResponse())
					.getDetails());
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_getGroupArrayRequest().getAction())) {
			showGroups(((Contacts_getGroupArrayResponse) event.getResponse())
					.getDetails());
		}
	}

	/**
	 * Failures are ignored, so a failed request leaves its container as it was.
	 */
	@Override
	public void onFailure(String error) {
	}

	/**
	 * Public and also called from onResume, so recommendations and categories are fetched again
	 * each time the screen comes back; each request carries the stored user id.
	 */
	public void loadData() {
		AppContext app = AppContext.getInstance();
		Contacts_getRecommendArrayRequest request = new Contacts_getRecommendArrayRequest();
		request.setUserId(app.loadUserId());
		app.getDataManager().sendRequest(request, this);
		Contacts_getContactsArrayRequest request2 = new Contacts_getContactsArrayRequest();
		request2.setUserId(app.loadUserId());
		app.getDataManager().sendRequest(request2, this);
	}

	/**
	 * Requests the groups, once per screen: each group's tile is added by a task that ends later,
	 * so two replies in flight would show every group twice.
	 */
	private void loadGroups() {
		AppContext app = AppContext.getInstance();
		Contacts_getGroupArrayRequest request = new Contacts_getGroupArrayRequest();
		request.setUserId(app.loadUserId());
		app.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_head_left:
			finish();
			break;
		case R.id.menu_head_right:
			// pageType 1 opens ContactsRecommendActivity with its search bar.
			Intent intent = new Intent(hostActivity,
					ContactsRecommendActivity.class);
			intent.putExtra("pageType", 1);
			hostActivity.startActivity(intent);
			break;
		case R.id.recommend_all_tv:
			// pageType 0 opens it in recommendation mode, which loads its list at once.
			Intent intent1 = new Intent(hostActivity,
					ContactsRecommendActivity.class);
			intent1.putExtra("pageType", 0);
			hostActivity.startActivity(intent1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		hostActivity = this;
		// Runs before initImageLoader so the containers are found before any request is sent.
		findViews();
		initImageLoader();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(hostActivity, "ContactsPage");
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		StatService.onPageStart(hostActivity, "ContactsPage");
	}
}
