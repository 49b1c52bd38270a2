/*
 * Fragment page that shows one of two label grids, theme categories or party tags, and asks the
 * data manager for a page of themes. After initViews finds the views and wires the click
 * listeners, initData sends the first theme request and selects tab 0, which fills containerLayout
 * with one inflated label view per string. selectTab is the one place that changes themeType, so
 * it decides both which indicator shows and which type later requests carry. Static accessors hand
 * the page's private views, its type and its tab switch to code outside the class.
 */
package com.brivirix.iparty.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;

import unnamed.ResponseEvent;
import unnamed.ThemePageEmptyClickListener;
import unnamed.ThemePageFirstTabClickListener;
import unnamed.ThemePageFocusListener;
import unnamed.ThemePageSearchClickListener;
import unnamed.ThemePageSecondTabClickListener;
import unnamed.ThemePageTextWatcher;
import unnamed.UpdateListener;

@SuppressLint("ValidFragment")
public class ThemePage extends BaseFragment implements UpdateListener {
	private Activity activity;
	/*
	 * Title bar
	 */
	private LinearLayout backButton;
	private TextView partyTab;
	private TextView themeTab;

	/*
	 * Tab indicators
	 */
	private LinearLayout partyTabLayout;
	/**
	 * Static helpers that take the page as an argument reach its private members from outside;
	 * this one is separate from the fragment's own no-argument getActivity, which initViews calls.
	 */
	public static Activity getActivity(ThemePage themePage) {
		return themePage.activity;
	}
	private LinearLayout themeTabLayout;
	private LinearLayout containerLayout;
	public static LinearLayout getContainerLayout(ThemePage themePage) {
		return themePage.containerLayout;
	}

	/*
	 * Selected tab: 0 theme categories, 1 party tags
	 */
	private int themeType;

	public static int getThemeType(ThemePage themePage) {
		return themePage.themeType;
	}
	public static void selectTab(ThemePage themePage, int type) {
		themePage.selectTab(type);
	}
	public static EditText getSearchInput(ThemePage themePage) {
		return themePage.searchInput;
	}
	private EditText searchInput;
	private Button searchButton;
	public static Button getSearchButton(ThemePage themePage) {
		return themePage.searchButton;
	}
	/**
	 * Labels for tab 1; index i also offsets the background drawable id in selectTab, so the
	 * fourth tag uses theme_tag_bg1 + 3.
	 */
	private String[] partyTags = new String[] { "i视频", "派对", "音乐", "夜生活", "美食",
			"旅行", "娱乐八卦", "自拍", "时尚", "情趣", "萌宠", "搞笑", "吐槽" };
	/**
	 * Labels for tab 0, indexed the same way against theme_label_bg1.
	 */
	private String[] themeCategories = new String[] { "主题趴", "轰趴", "夜店", "K歌",
			"聚会", "单身", "交友", "婚礼", "生日", "旅行", "狂欢", "节日", "美食", "同人",
			"校园", "游戏", "棋牌", "运动" };
	/**
	 * Paging values copied into every request; with these defaults the first call asks for page 0
	 * of 5 themes.
	 */
	private int pageNumber = 0;
	private int pageSize = 5;

	private int lastId;

	@Override
	public void onSuccess(ResponseEvent response) {
		String action = response.getRequest().getAction();
		action.equals(new Theme_getThemeArrayRequest().getAction());
	}

	@Override
	public void onFailure(String message) {

	}

	/**
	 * Builds a theme-list request from the current themeType, lastId and paging fields and hands
	 * it to the shared data manager with this page as listener, so the reply comes back through
	 * onSuccess or onFailure.
	 */
	private void requestThemes() {

		Theme_getThemeArrayRequest request = new Theme_getThemeArrayRequest();
		request.setThemeType(themeType);
		request.setLastId(lastId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);

		AppContext.getInstance().getDataManager().sendRequest(request, this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.w_theme_layout;
	}

	@Override
	protected void initData() {
		// The request goes out before selectTab(0) sets themeType, so it carries whatever value
		// the field already holds, which is 0 on a fresh page.
		requestThemes();
		selectTab(0);
	}

	@Override
	protected void initViews(View mainView) {
		// selectTab inflates with activity and touches every view found here, so these assignments
		// must be in place before it runs.
		activity = getActivity();
		backButton = (LinearLayout) mainView.findViewById(R.id.block6);
		containerLayout = (LinearLayout) mainView
				.findViewById(R.id.theme_golive_partylabel);
		themeTab = (TextView) mainView.findViewById(R.id.btiao_left);
		partyTab = (TextView) mainView.findViewById(R.id.btiao_right);
		partyTabLayout = (LinearLayout) mainView
				.findViewById(R.id.theme_partybiao_bg);
		themeTabLayout = (LinearLayout) mainView
				.findViewById(R.id.theme_ztbiao_bg);
		searchButton = (Button) mainView.findViewById(R.id.btnjingyong2);
		searchInput = (EditText) mainView.findViewById(R.id.theme_search_edit);

		// Each listener gets this page. themeTab (btiao_left) gets the first-tab listener (type 0,
		// theme categories) and partyTab (btiao_right) gets the second-tab listener (type 1, party
		// tags), as in DiscoverThemeActivity.
		backButton.setOnClickListener(new ThemePageEmptyClickListener(this));
		themeTab.setOnClickListener(new ThemePageFirstTabClickListener(this));
		partyTab.setOnClickListener(new ThemePageSecondTabClickListener(this));
		searchButton.setOnClickListener(new ThemePageSearchClickListener(this));
	}

	/**
	 * Shows the tab for the given type and fills its labels.
	 * 
	 * 0: <b>theme categories</b> 1: <b>party tags</b>
	 */
	private void selectTab(int type) {
		// Both indicators are hidden first and only the chosen one is shown; a type other than 0
		// or 1 leaves both hidden and the container empty.
		this.themeType = type;
		partyTabLayout.setVisibility(View.INVISIBLE);
		themeTabLayout.setVisibility(View.INVISIBLE);
		switch (themeType) {
		case 0:
			themeTabLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			partyTabLayout.setVisibility(View.VISIBLE);
			break;
		}
		// Clearing first keeps labels from piling up when a tab is selected again; with type 0 the
		// container then holds 18 views, and with type 1 it holds 13.
		containerLayout.removeAllViews();
		if (type == 0) {
			for (int i = 0; i < themeCategories.length; i++) {
				View view = LayoutInflater.from(activity).inflate(
						R.layout.w_theme_category, null);
				((LinearLayout) view.findViewById(R.id.theme_category_label))
						.setBackgroundResource(R.drawable.theme_label_bg1 + i);
				((TextView) view.findViewById(R.id.theme_category_label_text))
						.setText(themeCategories[i]);
				containerLayout.addView(view);
			}
		} else if (type == 1) {
			for (int i = 0; i < partyTags.length; i++) {
				View view = LayoutInflater.from(activity).inflate(
						R.layout.w_theme_category, null);
				((LinearLayout) view.findViewById(R.id.theme_category_label))
						.setBackgroundResource(R.drawable.theme_tag_bg1 + i);
				((TextView) view.findViewById(R.id.theme_category_label_text))
						.setText(partyTags[i]);
				containerLayout.addView(view);
			}
		}

		/*
		 * search events
		 */
		searchInput.addTextChangedListener(new ThemePageTextWatcher(this));
		searchInput.setOnFocusChangeListener(new ThemePageFocusListener(this));
	}

}
