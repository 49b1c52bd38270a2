/*
 * Shows a list of users in one of two modes chosen by the "pageType" extra. A value of 0 loads
 * recommended contacts right away, and any other value shows a search bar and waits for the header
 * button. Both modes send a request through the application's data manager with this activity as
 * the listener. onSuccess turns the matching reply into the users list and rebinds the list view.
 * The static getters give the search input, button and label to code that holds this activity,
 * such as the text watcher it is passed to.
 */
package com.brivirix.iparty.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getRecommendArrayResponse;
import com.brivirix.dataprovider.json.struct.Contacts_searchUserRequest;
import com.brivirix.dataprovider.json.struct.Contacts_searchUserResponse;
import com.brivirix.iparty.app.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.ContactsRecommendTextWatcher;
import unnamed.CommonUserAdapter;
import unnamed.ResponseEvent;

public class ContactsRecommendActivity extends Activity implements
		UpdateListener {

	@ViewInject(R.id.menu_head_middle_text)
	private TextView titleText;
	@ViewInject(R.id.menu_head_right)
	private RelativeLayout searchButton;
	@ViewInject(R.id.menu_head_right_tv)
	private TextView searchLabel;
	@ViewInject(R.id.search_rl)
	private LinearLayout searchBar;
	@ViewInject(R.id.search_et)
	private EditText searchInput;
	@ViewInject(R.id.listview)
	private ListView userListView;

	/**
	 * Replaced, not appended to, in onSuccess, so the list holds only the latest reply.
	 */
	private List users = new ArrayList();
	private CommonUserAdapter adapter;

	/**
	 * Read once in setupPage: 0 means recommendation mode, and anything else means search mode.
	 */
	private int pageType;

	public static EditText getSearchInput(ContactsRecommendActivity activity) {
		return activity.searchInput;
	}

	public static RelativeLayout getSearchButton(ContactsRecommendActivity activity) {
		return activity.searchButton;
	}

	private void setupPage() {
		Intent intent = getIntent();
		pageType = intent.getIntExtra("pageType", 0);
		// Runs after injection has wired the click handler, so the right header button starts out
		// not clickable in both modes.
		searchButton.setClickable(false);
		if (pageType == 0) {
			titleText.setText("推荐");
			searchLabel.setVisibility(View.GONE);
			searchBar.setVisibility(View.GONE);
			loadRecommendations();
		} else {
			titleText.setText("查询用户");
			searchLabel.setText("查找");
			searchLabel.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.VISIBLE);
			searchInput.addTextChangedListener(new ContactsRecommendTextWatcher(
					this));
		}
	}

	public static TextView getSearchLabel(ContactsRecommendActivity activity) {
		return activity.searchLabel;
	}

	private void searchUser() {
		AppContext app = (AppContext) getApplication();
		Contacts_searchUserRequest request = new Contacts_searchUserRequest();
		request.setFromUserId(app.loadUserId());
		request.setContent(searchInput.getText().toString());
		// The type value is sent as it stands; the request carries the stored user id and the text
		// currently in the input.
		request.setType(2);
		app.getDataManager().sendRequest(request, this);
	}

	private void loadRecommendations() {
		AppContext app = (AppContext) getApplication();
		Contacts_getRecommendArrayRequest request = new Contacts_getRecommendArrayRequest();
		request.setUserId(app.loadUserId());
		app.getDataManager().sendRequest(request, this);
	}

	private void showUsers() {
		// A new adapter is built for every reply instead of updating the old one, because users
		// now points at a different list.
		adapter = new CommonUserAdapter(this, users);
		userListView.setAdapter(adapter);
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Replies are told apart by comparing the finished request's action with that of a freshly
		// built request of each type. Both checks run, and a reply matching neither is ignored.
		if (event.getRequest().getAction()
				.equals(new Contacts_getRecommendArrayRequest().getAction())) {
			// Arrays.asList wraps the reply's array in a fixed-size list backed by that array, so
			// adding to or removing from users would throw.
			users = Arrays
					.asList(((Contacts_getRecommendArrayResponse) event
							.getResponse()).getDetails());
			showUsers();
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_searchUserRequest().getAction())) {
			users = Arrays
					.asList(((Contacts_searchUserResponse) event
							.getResponse()).getDetails());
			showUsers();
		}
	}

	@Override
	public void onFailure(String error) {
		// The error text from the failed request is shown with a fixed resource id as the toast's
		// icon argument.
		ToastUtils.showTipsToastText(this, 2130838335, error);
	}

	@OnClick({ R.id.menu_head_left, R.id.menu_head_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_head_left:
			finish();
			break;
		case R.id.menu_head_right:
			searchUser();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_recommend);
		// Must come before setupPage, which reads the @ViewInject fields; they stay null until
		// injection fills them.
		ViewUtils.inject(this);
		setupPage();
	}
}
