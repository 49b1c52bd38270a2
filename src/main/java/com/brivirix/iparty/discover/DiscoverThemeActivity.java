/*
 * Shows the theme discovery screen with two tabs, party themes and video themes. showTheme records
 * the tab type, makes the matching layout visible and rebuilds the icon container from that tab's
 * title array. Each icon's background is the drawable id at a fixed offset from a base id.
 * onCreate sends a paged theme request built from the current type and paging fields, then binds
 * views, shows tab 0 and attaches the click listeners. The static accessors and switchTheme let
 * outside listener classes read fields and change the tab.
 */
package com.brivirix.iparty.discover;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import unnamed.ResponseEvent;
import unnamed.ThemeFirstTabClickListener;
import unnamed.ThemeFocusChangeListener;
import unnamed.ThemeNoOpClickListener;
import unnamed.ThemeSearchClickListener;
import unnamed.ThemeSearchTextWatcher;
import unnamed.ThemeSecondTabClickListener;
import unnamed.UpdateListener;

/**
 * @des 发现主题界面
 */
public class DiscoverThemeActivity extends Activity implements UpdateListener {
	private Activity context;
	private LinearLayout themeContainer; // 主题icon容器
	private LinearLayout backView;// 返回按钮
	private TextView themeTab;// 主题第一个选项卡
	private TextView videoTab;// 主题第二个选项卡
	private LinearLayout partyLayout;// 聚会主题的布局
	private LinearLayout themeLayout;// 第二个选项卡里面的视频的布局
	private int themeType = 0;// 0：聚会主题，1：视频主题
	/**
	 * It is left at the int default of 0, which is what the first request sends.
	 */
	private int lastId; // 起始位置标识（分页查询即需要）
	private int pageNumber = 0; // 当前页数
	private int pageSize = 5; // 页面大小
	private EditText searchInput; // 搜索框
	private Button searchButton;// 搜索按钮
	/**
	 * Index i is paired with the resource id theme_logo_1 + i in showTheme, so the order and count
	 * here must line up with those drawable ids.
	 */
	private String[] PARTY_TITLE = { "主题趴", "轰趴", "夜店", "K歌", "聚会", "单身", "交友", "婚礼", "生日", "旅行", "狂欢", "节日", "美食", "同人", "校园",
			"游戏", "棋牌", "运动" };// 聚会主题标题
	/**
	 * Index i is paired with the resource id party_theme_2_1 + i in showTheme.
	 */
	private String[] VIDEO_TITLE = { "i视频", "派对", "音乐", "夜生活", "美食", "旅行", "娱乐八卦", "自拍", "时尚", "情趣", "萌宠", "搞笑", "吐槽" };// 视频主题标题

	/**
	 * 主题获取请求
	 */
	private void requestParentView() {
		// With the starting field values, the first request asks for type 0, lastId 0, page 0 and
		// 5 items per page.
		Theme_getThemeArrayRequest request = new Theme_getThemeArrayRequest();
		request.setThemeType(themeType);
		request.setLastId(lastId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		AppContext.getInstance().getDataManager().sendRequest(request, this);
	}

	private void initView() {
		backView = (LinearLayout) this.findViewById(R.id.ll_image_back);
		themeContainer = (LinearLayout) this.findViewById(R.id.ll_theme_container);
		themeTab = (TextView) this.findViewById(R.id.tv_title_1);
		videoTab = (TextView) this.findViewById(R.id.tv_theme_video_tab);
		themeLayout = (LinearLayout) this.findViewById(R.id.ll_theme);
		partyLayout = (LinearLayout) this.findViewById(R.id.ll_party);
		searchButton = (Button) this.findViewById(R.id.tv_title_search);
		searchInput = (EditText) this.findViewById(R.id.et_search_input);
	}

	private void initClick() {
		backView.setOnClickListener(new ThemeNoOpClickListener(this));
		themeTab.setOnClickListener(new ThemeFirstTabClickListener(this));
		videoTab.setOnClickListener(new ThemeSecondTabClickListener(this));
		searchButton.setOnClickListener(new ThemeSearchClickListener(this));
	}

	/**
	 * These static accessors expose private fields to the listener classes wired up in initClick.
	 */
	public static Button getSearchButton(DiscoverThemeActivity activity) {
		return activity.searchButton;
	}

	public static LinearLayout getThemeContainer(DiscoverThemeActivity activity) {
		return activity.themeContainer;
	}

	public static Activity getActivityContext(DiscoverThemeActivity activity) {
		return activity.context;
	}

	public static EditText getSearchInput(DiscoverThemeActivity activity) {
		return activity.searchInput;
	}

	public static int getThemeType(DiscoverThemeActivity activity) {
		return activity.themeType;
	}

	/**
	 * Static entry point so the tab listeners can call the private showTheme.
	 */
	public static void switchTheme(DiscoverThemeActivity activity, int type) {
		activity.showTheme(type);
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		event.getRequest().getAction().equals(new Theme_getThemeArrayRequest().getAction());
	}

	@Override
	public void onFailure(String failureMsg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.discover_theme_fragment);
		context = this;
		// The request reads only fields, so it can go out before views are bound. showTheme must
		// come after initView because it uses the layouts, the container and the search input.
		requestParentView();
		initView();
		showTheme(0);
		initClick();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showTheme(int type) {
		themeType = type;
		// Both layouts are hidden first so only the chosen one shows; a type other than 0 or 1
		// leaves both hidden and the container empty.
		themeLayout.setVisibility(View.INVISIBLE);
		partyLayout.setVisibility(View.INVISIBLE);
		switch (themeType) {
		case 0:
			partyLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			themeLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// The container is cleared before refilling so switching tabs replaces the icons rather
		// than adding to them.
		themeContainer.removeAllViews();
		if (type == 0) {
			for (int i = 0; i < PARTY_TITLE.length; i++) {
				// Inflating with a null root means the item's own layout_ attributes are not
				// applied when it is added to the container.
				View iconView = LayoutInflater.from(context).inflate(R.layout.discover_theme_fragment_item, null);
				LinearLayout llIcon = (LinearLayout) iconView.findViewById(R.id.ll_discover_theme_fragment_item);
				// For example, i = 2 uses the resource id two above theme_logo_1, labelled with
				// PARTY_TITLE[2].
				llIcon.setBackgroundResource(R.drawable.theme_logo_1 + i);
				TextView tv = (TextView) iconView.findViewById(R.id.tv_discover_theme_ftagment_item);
				tv.setText(PARTY_TITLE[i]);
				themeContainer.addView(iconView);
			}
		} else if (type == 1) {
			for (int i = 0; i < VIDEO_TITLE.length; i++) {
				View iconView = LayoutInflater.from(context).inflate(R.layout.discover_theme_fragment_item, null);
				LinearLayout llIcon = (LinearLayout) iconView.findViewById(R.id.ll_discover_theme_fragment_item);
				llIcon.setBackgroundResource(R.drawable.party_theme_2_1 + i);
				TextView tv = (TextView) iconView.findViewById(R.id.tv_discover_theme_ftagment_item);
				tv.setText(VIDEO_TITLE[i]);
				themeContainer.addView(iconView);
			}
		}

		// addTextChangedListener adds to the watchers already on the input, so every call to
		// showTheme registers one more watcher; setOnFocusChangeListener replaces the previous
		// focus listener.
		searchInput.addTextChangedListener(new ThemeSearchTextWatcher(this));
		searchInput.setOnFocusChangeListener(new ThemeFocusChangeListener(this));
	}
}
