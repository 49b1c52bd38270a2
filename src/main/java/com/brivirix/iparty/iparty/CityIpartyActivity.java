/*
 * Shows a list of party entries for one city and time filter. onCreate reads the filter type and
 * city number from the Intent and builds the views. initData then attaches an empty list to the
 * adapter, sets the title, shows a loading dialog and starts a CityLoadThread. Messages posted to
 * the handler arrive in handleMessage, which appends results or handles errors and closes the
 * dialog. The static accessors expose the type, city number, handler, app context and tab state to
 * other classes, and the map button passes the collected list on to CityIpartyMapActivity.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mylistview.XListView;
import com.brivirix.myview.mytoast.LoadingDialog;

import java.util.ArrayList;

import unnamed.ApiException;
import unnamed.CityLoadThread;
import unnamed.IpartyInfoList;
import unnamed.IpartyListAdapter;
import unnamed.TabClickListener;

public class CityIpartyActivity extends Activity implements OnClickListener, Callback {
	/**
	 * Values 0 to 3 pick the title text in initData; any other value leaves the title unchanged.
	 */
	private int ipartyType;
	private String cityNum;
	private LoadingDialog loadingDialog;
	/**
	 * title元素
	 */
	private LinearLayout leftLayout; // 返回按钮
	private ImageView leftIcon;
	private TextView titleView; // 标题
	private LinearLayout mapLayout; // 跳转地图按钮
	private ImageView mapIcon;
	/**
	 * 选项卡元素
	 */
	private LinearLayout tabLayout;
	private RadioButton[] tabButtons; // 各个button
	/**
	 * Index into tabButtons; initViews resets it to 0 and checks that button.
	 */
	private int selectedTab = 0; // 当前选中的索引
	/**
	 * ListView元素
	 */
	private XListView listView;
	/**
	 * ListView适配器
	 */
	private IpartyListAdapter adapter;
	/**
	 * 数据源
	 */
	private ArrayList partyList;
	private Handler handler;
	/**
	 * 记录全局变量
	 */
	private AppContext appContext;

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The Handler binds to the Looper of the thread running onCreate, the main thread, so
		// handleMessage runs on the UI thread.
		handler = new Handler(this);
		appContext = (AppContext) getApplication();
		partyList = new ArrayList();
		// handleMessage appends to partyList and calls notifyDataSetChanged rather than building a
		// new adapter.
		adapter = new IpartyListAdapter(this, partyList);
		listView.setAdapter(adapter);
		loadingDialog = new LoadingDialog(this);
		// Example: ipartyType 2 sets the title to 明天.
		switch (ipartyType) {
			case 0:
				titleView.setText("所有");
				break;
			case 1:
				titleView.setText("今天");
				break;
			case 2:
				titleView.setText("明天");
				break;
			case 3:
				titleView.setText("本周");
				break;
			default:
				break;
		}
		// The dialog is hidden again in handleMessage, whatever message arrives.
		loadingDialog.show();
		new CityLoadThread(this).start();
	}

	private void initViews() {
		/**
		 * title元素初始化
		 */
		leftLayout = (LinearLayout) findViewById(R.id.iparty_title_back_layout);
		leftLayout.setOnClickListener(this);
		leftIcon = (ImageView) findViewById(R.id.iparty_title_back_icon);
		titleView = (TextView) findViewById(R.id.iparty_title_textview);
		mapLayout = (LinearLayout) findViewById(R.id.iparty_title_map_layout);
		mapLayout.setOnClickListener(this);
		mapIcon = (ImageView) findViewById(R.id.iparty_title_map_icon);
		leftIcon.setImageResource(R.drawable.arrow_left_icon);
		mapIcon.setImageResource(R.drawable.city_map_icon);

		/**
		 * 选项卡初始化
		 */
		tabLayout = (LinearLayout) findViewById(R.id.city_ipary_button_layout);
		int childCount = tabLayout.getChildCount();
		tabButtons = new RadioButton[childCount];
		// All tabs share one listener instance, and each button's tag holds its index, 0 for the
		// first.
		OnClickListener listener = new TabClickListener(this);
		for (int i = 0; i < childCount; i++) {
			tabButtons[i] = (RadioButton) tabLayout.getChildAt(i);
			tabButtons[i].setTag(i);
			tabButtons[i].setChecked(false);
			tabButtons[i].setOnClickListener(listener);
		}
		selectedTab = 0;
		// Requires at least one tab button in the layout.
		tabButtons[selectedTab].setChecked(true);

		listView = (XListView) findViewById(R.id.city_ipary_listview);
		// Both pull gestures are off, so the list is filled only through handleMessage.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_ipary);
		Intent it = getIntent();
		ipartyType = it.getIntExtra("ipartyType", 0);
		cityNum = it.getStringExtra("cityNum");
		// initViews must run before initData, because initData uses listView and titleView found
		// there.
		initViews();
		initData();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what -1 carries an ApiException to run against this activity. what 1 carries an
		// IpartyInfoList whose entries are appended, not replaced.
		switch (msg.what) {
			case -1:
				ApiException task1 = (ApiException) msg.obj;
				task1.handle(this);
				break;
			case 1:
				IpartyInfoList ipartyInfoList = (IpartyInfoList) msg.obj;
				// A null or empty result leaves partyList unchanged, but the adapter is still
				// notified.
				if (ipartyInfoList != null && !ipartyInfoList.getIpartyInfos().isEmpty()) {
					partyList.addAll(ipartyInfoList.getIpartyInfos());
				}
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		// Runs for every message, including errors and unknown codes, so the loading dialog closes
		// whatever the outcome.
		loadingDialog.hide();
		// Returning false lets the Handler go on to its own handleMessage after this callback.
		return false;
	}

	/**
	 * Static accessors let other classes that are given this activity read its private state, and
	 * setSelectedTab lets them move the selected index.
	 */
	public static int getIpartyType(CityIpartyActivity a) {
		return a.ipartyType;
	}

	public static String getCityNum(CityIpartyActivity a) {
		return a.cityNum;
	}

	public static Handler getHandler(CityIpartyActivity a) {
		return a.handler;
	}

	public static AppContext getAppContext(CityIpartyActivity a) {
		return a.appContext;
	}

	public static RadioButton[] getTabButtons(CityIpartyActivity a) {
		return a.tabButtons;
	}

	public static int getSelectedTab(CityIpartyActivity a) {
		return a.selectedTab;
	}

	public static void setSelectedTab(CityIpartyActivity a, int selectedTab) {
		a.selectedTab = selectedTab;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iparty_title_back_layout: // 返回键
				finish();
				break;
			case R.id.iparty_title_map_layout: // 跳转地图
				Intent it = new Intent(this, CityIpartyMapActivity.class);
				// The map activity reads this list back under the same key "arratList". ipartyType
				// and cityNum are not put into this Intent, so the map activity sees 0 and null
				// for them.
				it.putParcelableArrayListExtra("arratList", partyList); // List 模式传递数据
				startActivity(it);
				break;

			default:
				break;
		}
	}

}
