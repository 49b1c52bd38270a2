/*
 * Builds the contacts overview fragment: a short list of recommended users, one section per user
 * type with a count and a row of avatars, and one card per group. Requests go out once the host
 * activity is known in onActivityCreated, and the recommend and user-type requests are sent again
 * on every onResume. onSuccess routes each reply by its action to the matching show method. Each
 * show method clears its layout before refilling it, so repeated replies replace rows rather than
 * add them. ContactGroupTask and the click listeners are given this page, and the static accessors
 * expose its activity, image loader and group layout.
 */
package com.brivirix.iparty.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.Contacts_getContactsArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getContactsArrayResponse;
import com.brivirix.dataprovider.json.struct.Contacts_getGroupArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getGroupArrayResponse;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.info.ContactsArrayResponseInfo;
import com.brivirix.iparty.info.ContactsGroupArrayResponseInfo;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.CommonUserItemView;
import unnamed.ContactGroupTask;
import unnamed.ContactsPageClickListener;
import unnamed.ContactsPageListClickListener;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class ContactsPage extends BaseFragment implements View.OnClickListener,
		UpdateListener {

	private LinearLayout contactsLayout;
	private LinearLayout groupLayout;
	private LinearLayout userTypeLayout;
	private TextView moreButton;

	/**
	 * Null until onActivityCreated. Views built from replies use it, so requests are sent only
	 * after it is set.
	 */
	private Activity activity;
	private ImageLoader imageLoader;

	/**
	 * Section labels indexed by user type 0 to 3.
	 */
	private String[] typeNames = { "i好友名单", "你关注的人", "粉丝", "去你妹名单" };

	// Accessors used by the page's helper listeners and tasks
	public static Activity getHostActivity(ContactsPage page) {
		return page.activity;
	}

	public static ImageLoader getImageLoader(ContactsPage page) {
		return page.imageLoader;
	}

	public static LinearLayout getGroupLayout(ContactsPage page) {
		return page.groupLayout;
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		activity = getActivity();
		initLoader();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contacts_page;
	}

	private void initLoader() {
		imageLoader = new ImageLoader();
		loadData();
		loadGroups();
	}

	@Override
	protected void initViews(View root) {
		this.userTypeLayout = ((LinearLayout) root
				.findViewById(R.id.contacts_page_type_root));
		this.contactsLayout = ((LinearLayout) root
				.findViewById(R.id.contacts_page_contacts_layout));
		this.moreButton = ((TextView) root
				.findViewById(R.id.contacts_page_more_button));

		this.moreButton.setOnClickListener(this);
		groupLayout = (LinearLayout) root
				.findViewById(R.id.contacts_page_group_root);

		// The back arrow and the confirm bar from the layout are routed to onClick as well.
		root.findViewById(R.id.left_arrow_image).setOnClickListener(this);
		root.findViewById(R.id.confirm_button_layout).setOnClickListener(this);

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Each reply is matched against a freshly built request's action. The three checks are
		// independent, and an unmatched action is ignored.
		if (event.getRequest().getAction()
				.equals(new Contacts_getRecommendArrayRequest().getAction())) {
			Contacts_getRecommendArrayResponse response = (Contacts_getRecommendArrayResponse) event
					.getResponse();
			showRecommends(response.getDetails());
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_getContactsArrayRequest().getAction())) {
			Contacts_getContactsArrayResponse response = (Contacts_getContactsArrayResponse) event
					.getResponse();
			showUserTypes(response.getDetails());
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_getGroupArrayRequest().getAction())) {
			Contacts_getGroupArrayResponse response = (Contacts_getGroupArrayResponse) event
					.getResponse();
			showGroups(response.getDetails());
		}
	}

	private void showRecommends(ContactsInfo[] contacts) {
		// Empty or missing data keeps the previous recommendations on screen instead of clearing
		// them.
		if (contacts == null || (contacts.length == 0)) {
			return;
		}
		contactsLayout.removeAllViews();
		// At most three entries are shown (indices 0 to 2), each followed by a divider row 1 pixel
		// high; five recommendations still give three rows.
		for (int i = 0; ((i < contacts.length) && (i <= 2)); i++) {
			CommonUserItemView contactsView = new CommonUserItemView(activity,
					imageLoader);
			contactsView.setInfo(contacts[i]);
			contactsLayout.addView(contactsView);

			LinearLayout dividerLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);

			dividerLayout.setLayoutParams(lp);
			dividerLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.setting_divider));
			contactsLayout.addView(dividerLayout);
		}
	}

	private void showUserTypes(ContactsArrayResponseInfo[] types) {
		if ((types == null) || (0 == types.length)) {
			return;
		}
		userTypeLayout.removeAllViews();
		// One section is built for each i from 0 up to the array length minus one, using the entry
		// whose user type is i.
		for (int i = 0; i < types.length; i++) {
			ContactsArrayResponseInfo type = null;

			// keeps the last entry whose user type matches i
			int len = types.length;
			for (int index = 0; index < len; index++) {
				ContactsArrayResponseInfo candidate = types[index];
				// A non-matching entry is replaced by the current pick, so type changes only on a
				// match. For user types [1, 0], i = 0 picks the second entry and i = 1 picks the
				// first.
				if (candidate.getUserType() != i) {
					candidate = type;
				}
				type = candidate;
			}

			// If no entry has type i, building stops here: sections already added stay, and later
			// ones are not drawn.
			if (type == null) {
				return;
			}

			View view = LayoutInflater.from(activity).inflate(
					R.layout.contacts_page_type_sub_layout, null);
			TextView textViewTypeName = (TextView) view
					.findViewById(R.id.index_hint_text);

			if (typeNames[i] != null) {
				textViewTypeName.setText(typeNames[i]);
			}
			TextView textViewNumber = (TextView) view
					.findViewById(R.id.contacts_page_type_number_textview);
			// The count label reads 所有(n) from the entry's user number and carries i as its tag.
			textViewNumber.setText("所有(" + type.getUserNumber() + ")");
			textViewNumber.setTag(Integer.valueOf(i));

			LinearLayout groupContactsLayout = (LinearLayout) view
					.findViewById(R.id.type_sub_layout_root);
			CommonUser[] users = type.getUserArray();
			for (CommonUser user : users) {
				CircularImage contactsIcon = new CircularImage(activity);
				// Avatars are 50 dp squares converted with DensityUtil, with a right margin of 5
				// raw pixels. Each carries its user id as its tag and gets its own
				// ContactsPageClickListener built on this page.
				LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(activity, 50.0F),
						DensityUtil.dip2px(activity, 50.0F));
				iconLayoutParams.rightMargin = 5;

				contactsIcon.setLayoutParams(iconLayoutParams);
				contactsIcon.setTag(Integer.valueOf(user.getUserId()));
				imageLoader.display2(user.getUserHeadUrl(), contactsIcon);

				contactsIcon.setOnClickListener(new ContactsPageClickListener(
						this));
				groupContactsLayout.addView(contactsIcon);
			}

			textViewNumber.setOnClickListener(new ContactsPageListClickListener(
					this));
			userTypeLayout.addView(view);
		}
	}

	private void showGroups(ContactsGroupArrayResponseInfo[] groupsList) {
		// Empty or missing groups leave the old cards in place. Otherwise the layout is cleared
		// and one ContactGroupTask is started per group, each given a one-element array.
		if ((groupsList == null) || (groupsList.length == 0)) {
			return;
		}
		groupLayout.removeAllViews();
		for (ContactsGroupArrayResponseInfo group : groupsList) {
			new ContactGroupTask(this).execute(new ContactsGroupArrayResponseInfo[] { group });
		}
	}

	@Override
	public void onFailure(String arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both buttons open ContactsRecommendActivity and differ only in the pageType extra: 0
		// from the more button and 1 from the confirm bar.
		case R.id.contacts_page_more_button:
			Intent moreIntent = new Intent(activity,
					ContactsRecommendActivity.class);
			moreIntent.putExtra("pageType", 0);
			activity.startActivity(moreIntent);
			break;
		case R.id.left_arrow_image:
			activity.finish();
			break;
		case R.id.confirm_button_layout:
			Intent recommendIntent = new Intent(activity,
					ContactsRecommendActivity.class);
			recommendIntent.putExtra("pageType", 1);
			activity.startActivity(recommendIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Called from onActivityCreated and from every onResume, so on first display both requests are
	 * sent twice.
	 */
	public void loadData() {
		AppContext application = AppContext.getInstance();
		Contacts_getRecommendArrayRequest request = new Contacts_getRecommendArrayRequest();
		request.setUserId(application.loadUserId());
		application.getDataManager().sendRequest(request, this);
		
		Contacts_getContactsArrayRequest request2 = new Contacts_getContactsArrayRequest();
		request2.setUserId(application.loadUserId());
		application.getDataManager().sendRequest(request2, this);
		
	}

	/**
	 * Requests the groups, once per page: each group's card is added by a task that ends later,
	 * so two replies in flight would show every group twice.
	 */
	private void loadGroups() {
		AppContext application = AppContext.getInstance();
		Contacts_getGroupArrayRequest request = new Contacts_getGroupArrayRequest();
		request.setUserId(application.loadUserId());
		application.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		// StatService page tracking starts here and ends in onPause, which covers each period the
		// page is visible.
		StatService.onPageStart(activity, "ContactsPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, "ContactsPage");
	}

}
