/*
 * Lets the user pick a city from an alphabetised list with a letter side bar and a search box.
 * onCreate reads the current city from the Intent and builds the views. initData then shows a
 * loading dialog and starts a HotCityLoadThread, and a message with what 0 on the handler rebuilds
 * the adapter through refreshList. Two lists are kept: allCities is the full source and cityList
 * is what the ListView shows. applyFilter derives cityList from allCities and sorts it, and the
 * static accessors let other classes read and replace this state.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AlphabetIndexer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.myview.mysidebar.MySideBar;
import com.brivirix.myview.mysidebar.MySideBar.OnTouchingLetterChangedListener;
import com.brivirix.myview.mytoast.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CityListAdapter;
import unnamed.CityNameComparator;
import unnamed.CitySearchWatcher;
import unnamed.HotCityItemClickListener;
import unnamed.HotCityLoadThread;
import unnamed.HotCityScrollListener;
import unnamed.LetterIndexer;
import unnamed.PinyinUtils;
import unnamed.ValueUtils;

public class HotCityActivity extends Activity implements OnClickListener, Callback, OnTouchingLetterChangedListener {
	/**
	 * 与上一个界面之间的联系 启动该界面传递requestCode，当前城市cityExtraKey
	 */
	public static int requestCode = 0x79;
	/**
	 * onCreate reads the current city under this key; a missing extra leaves currentCity null and
	 * the header text unchanged.
	 */
	public static String cityExtraKey = "myCity"; // 需要传递的key
	/**
	 * ListView元素及其相关
	 */
	private EditText searchEdit;
	private MySideBar sideBar;
	private LinearLayout letterLayout;
	private TextView letterView;
	private ListView cityListView;
	private CityListAdapter adapter;
	/**
	 * 城市实体
	 */
	private List cityList; // listview中的数据源
	private List allCities; // 所有城市数据源，search过滤数据
	/**
	 * -1 means nothing is selected; it is read and written only through the static accessors.
	 */
	private int selectedPosition = -1; // 选中的位置
	/**
	 * title元素
	 */
	private LinearLayout backLayout;
	private ImageView titleIcon;
	private TextView titleView; // 标题
	private LinearLayout hiddenLayout; // 此区域隐藏

	/**
	 * 索引元素
	 */
	private String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 26个字母
	/**
	 * Built in refreshList over the 26 letters in letters, with a LetterIndexer as its cursor and
	 * column 0; it stays null until a non-empty list arrives.
	 */
	private SectionIndexer indexer; // 索引器
	/**
	 * 首页元素
	 */
	private TextView currentCityView;
	/**
	 * Fixed list exposed through getHotCities; nothing in this class displays it.
	 */
	private String[] hotCities = { "北京", "上海", "广州", "深圳", "成都", "重庆", "杭州" };
	private String currentCity;
	private Handler handler;
	private LoadingDialog loadingDialog;

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Created on the main thread in onCreate, so handleMessage runs there.
		handler = new Handler(this);
		sideBar.setOnTouchingLetterChangedListener(this); // 索引条监听类
		loadingDialog = new LoadingDialog(this);
		// A city that ValueUtils.isBlank rejects keeps the layout's default text.
		if (!ValueUtils.isBlank(currentCity)) {
			currentCityView.setText(currentCity);
		}
		// 启动线程加载城市数据
		loadingDialog.show();
		new HotCityLoadThread(this).start();
	}

	private void refreshList() {
		// A new adapter is built each time, because applyFilter replaces cityList with a new list
		// rather than changing the old one.
		adapter = new CityListAdapter(this, this, cityList);
		cityListView.setAdapter(adapter);
		// An empty list gets no new indexer or scroll listener; any set by an earlier call stay in
		// place.
		if (cityList.size() > 0) {
			indexer = new AlphabetIndexer(new LetterIndexer(this, null), 0, letters);
			setScrollListener();
		}
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		/**
		 * title元素初始化
		 */
		backLayout = (LinearLayout) findViewById(R.id.iparty_title_back_layout);
		backLayout.setOnClickListener(this);
		titleIcon = (ImageView) findViewById(R.id.iparty_title_back_icon);
		titleIcon.setImageResource(R.drawable.wordcolor_icon);
		titleView = (TextView) findViewById(R.id.iparty_title_textview);
		titleView.setText("城市列表");
		hiddenLayout = (LinearLayout) findViewById(R.id.iparty_title_map_layout);
		// INVISIBLE still reserves the view's space in the title bar, unlike GONE.
		hiddenLayout.setVisibility(View.INVISIBLE);
		/**
		 * 数据列表元素初始化
		 */
		letterLayout = (LinearLayout) findViewById(R.id.city_list_letter_choice_layout);
		letterView = (TextView) findViewById(R.id.city_list_letter_choice);
		cityListView = (ListView) findViewById(R.id.city_list_listitem);
		cityListView.setOnItemClickListener(new HotCityItemClickListener(this));
		sideBar = (MySideBar) findViewById(R.id.city_list_side_bar);
		/**
		 * 搜索框元素初始化
		 */
		searchEdit = (EditText) findViewById(R.id.city_list_search_city);
		searchEdit.addTextChangedListener(new CitySearchWatcher(this));
		/**
		 * 首页元素初始化
		 */
		currentCityView = (TextView) findViewById(R.id.city_list_current_locate_city);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		currentCity = getIntent().getStringExtra(cityExtraKey); // 获取当前城市
		// initViews must come first, because initData uses sideBar and currentCityView found
		// there.
		initViews(); // 初始化控件
		initData();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only code 0 refreshes the list, but the dialog is hidden for any code.
		switch (msg.what) {
			case 0:
				refreshList();
				break;
			default:
				break;
		}
		loadingDialog.hide();
		return false;
	}

	/**
	 * Static accessors let other classes that are given this activity read and replace its lists,
	 * selection, indexer and letter views.
	 */
	public static Handler getHandler(HotCityActivity a) {
		return a.handler;
	}

	public static List getAllCities(HotCityActivity a) {
		return a.allCities;
	}

	public static void setAllCities(HotCityActivity a, List allCities) {
		a.allCities = allCities;
	}

	public static void setCityList(HotCityActivity a, List cityList) {
		a.cityList = cityList;
	}

	public static List getCityList(HotCityActivity a) {
		return a.cityList;
	}

	public static String[] getHotCities(HotCityActivity a) {
		return a.hotCities;
	}

	public static TextView getLetterView(HotCityActivity a) {
		return a.letterView;
	}

	public static LinearLayout getLetterLayout(HotCityActivity a) {
		return a.letterLayout;
	}

	public static String getLetters(HotCityActivity a) {
		return a.letters;
	}

	public static int getSelectedPosition(HotCityActivity a) {
		return a.selectedPosition;
	}

	public static void setSelectedPosition(HotCityActivity a, int selectedPosition) {
		a.selectedPosition = selectedPosition;
	}

	public static SectionIndexer getIndexer(HotCityActivity a) {
		return a.indexer;
	}

	/**
	 * 索引的监听类
	 */
	@Override
	public void onTouchingLetterChanged(String letter) {
		// findLetterPosition returns -1 for no match, which leaves the list where it is.
		if (findLetterPosition(letter) >= 0) {
			int position = findLetterPosition(letter);
			cityListView.setSelection(position); // 设置list移动至该字母的位置
		}
	}

	/**
	 * 查找字母所在列表的位置
	 * 
	 * @param letter
	 *            传递过来的字母
	 * @return 返回该字母在城市列表的位置
	 */
	private int findLetterPosition(String letter) {
		// Returns the first index whose initial starts with the letter, or -1 when nothing matches
		// or the list is null. The result is meaningful only while the list is sorted by initial.
		int position = -1;
		if (cityList != null) {
			// Linear scan that computes each entry's initial until the first match.
			for (int i = 0; i < cityList.size(); i++) {
				String no = PinyinUtils.getInitial((String) cityList.get(i));
				if (no.startsWith(letter)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * 对字符串进行拼音查找,返回为全部或加入到cityList中
	 * 
	 * @param filterStr
	 */
	public static void applyFilter(HotCityActivity a, String filterStr) {
		// An empty or null filter shows every city. cityList first points at allCities itself, and
		// the sort below then replaces it with a new list.
		if (TextUtils.isEmpty(filterStr)) {
			a.cityList = a.allCities; // 不需要再过滤
		} else {
			// 简单信息过滤
			a.cityList = new ArrayList();
			// The cast assumes allCities holds Strings.
			for (String city : (List<String>) a.allCities) {
				// A city matches if it contains the text or if its pinyin starts with it. Example:
				// with allCities [北京, 广州, 杭州], the filter 州 keeps 广州 and 杭州 by the substring test.
				if (city.indexOf(filterStr.toString()) != -1 || PinyinUtils.toPinyin(city).startsWith(filterStr.toString())) {
					a.cityList.add(city);
				}
			}
		}
		// 排序
		String[] newSortedCity = new String[a.cityList.size()];
		a.cityList.toArray(newSortedCity);
		Arrays.sort(newSortedCity, new CityNameComparator(a));
		a.cityList = Arrays.asList(newSortedCity);
		// refreshList then rebuilds the adapter and, for a non-empty result, the indexer.
		a.refreshList();
	}

	/**
	 * 设置监听滚动事件
	 */
	private void setScrollListener() {
		// Set only when the list is non-empty; each such refresh replaces the previous listener.
		cityListView.setOnScrollListener(new HotCityScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iparty_title_back_layout:
				finish();
				break;
			default:
				break;
		}
	}

}
