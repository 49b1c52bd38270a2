/*
 * Shows a list of friends from the weibo helper and asks for more when the user scrolls to the
 * end. onCreate reads the platform type, finds the list, and initData builds an empty backing list
 * and adapter, attaches the scroll listener and requests the first batch. getFriends is given a
 * SiteShareUserListListener built with this activity, and it can reach the list and adapter
 * through the static getters. onScroll records the last visible row. onScrollStateChanged requests
 * another batch when scrolling stops on the last row and hasMoreUsers is true.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MessageUtils;
import unnamed.WeiboHelper;
import unnamed.SiteShareUserListListener;
import unnamed.SiteShareUserAdapter;

/**
 * 邀请获取好友列表页
 */
public class SiteShareUserActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private ListView userListView;

	/**
	 * Backing list shared with the adapter; outside code reaches it through getUserList.
	 */
	private List<Object> userList;

	private HashMap<String, Object> userMap;

	private int platformType;

	private SiteShareUserAdapter userAdapter;

	private int lastVisibleIndex = 0;

	private int pageIndex = 0;


	private boolean isLoading;

	/**
	 * Starts false and nothing in this class sets it, so scrolling to the end requests more only
	 * once other code sets it.
	 */
	private boolean hasMoreUsers;

	private void initViews() {
		findViewById(R.id.title_back).setOnClickListener(this);
		userListView = (ListView) findViewById(R.id.view_user_list);
	}

	private void initData() {
		userMap = new HashMap<String, Object>();
		userList = new ArrayList<Object>();

		userAdapter = new SiteShareUserAdapter(this, userList);
		userListView.setAdapter(userAdapter);
		userListView.setOnScrollListener(this);

		loadData();
	}

	private void loadData() {
		requestUsers();
	}

	private void requestUsers() {
		WeiboHelper.getFriends(this, new SiteShareUserListListener(this));
		MessageUtils.showMessage(this, "加载中请稍后！");
		isLoading = true;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		/* 关闭窗口 */
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_site_share_user);
		platformType = getIntent().getIntExtra("platType", 0);

		initViews();
		initData();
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Index of the bottom visible row; e.g. first visible 10 with 8 rows shown gives 17.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 20 rows this is 19, so a request fires only when scrolling stops with row 19
		// visible; an empty list gives -1, which matches an empty view's -1.
		int lastIndex = userAdapter.getCount() - 1;

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleIndex == lastIndex) {

			if (hasMoreUsers) {
				requestUsers();
			}
		}
	}


	public static SiteShareUserAdapter getUserAdapter(
			SiteShareUserActivity shareUserActivity) {
		return shareUserActivity.userAdapter;
	}
	public static List<Object> getUserList(SiteShareUserActivity shareUserActivity) {
		return shareUserActivity.userList;
	}
}
