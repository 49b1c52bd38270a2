/*
 * Shows a filter screen with a row of four sort tabs, a row of four sex tabs and three
 * scroll-wheel pickers for age, distance and province. onCreate sets the layout, lets xUtils
 * inject the annotated views and then builds the pickers, which must come after injection because
 * it reads the injected tabs. Every click is routed through btnClick: a tab click restyles its
 * whole row so only the chosen tab is highlighted, and the age, distance and type entries open
 * their picker anchored at the back button. Both back and OK close the screen. The three wheel
 * listeners are built with this activity, and the three value TextViews are public.
 */
package com.brivirix.iparty.nearby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.NearbyFilterWheelListener;
import unnamed.NearbyNumericWheelListener;
import unnamed.NearbyOptionWheelListener;
import unnamed.RegionCodes;

public class NearbyCustomActivity extends Activity {

	@ViewInject(R.id.btnBack)
	LinearLayout backButton;// 返回
	@ViewInject(R.id.sortTab0)
	LinearLayout sortTab0;// 排序条件
	@ViewInject(R.id.sortTab1)
	LinearLayout sortTab1;// 排序条件
	@ViewInject(R.id.sortTab2)
	LinearLayout sortTab2;// 排序条件
	@ViewInject(R.id.sortTab3)
	LinearLayout sortTab3;// 排序条件
	@ViewInject(R.id.sexTab0)
	LinearLayout sexTab0;// 性别條件
	@ViewInject(R.id.sexTab1)
	LinearLayout sexTab1;// 性别條件
	@ViewInject(R.id.sexTab2)
	LinearLayout sexTab2;// 性别條件
	@ViewInject(R.id.sexTab3)
	LinearLayout sexTab3;// 性别條件
	@ViewInject(R.id.ageValue)
	public TextView ageValueView;// 年龄范围
	@ViewInject(R.id.distanceValue)
	public TextView distanceValueView;// 距离范围
	@ViewInject(R.id.typeValue)
	public TextView typeValueView;// 所處地區

	/**
	 * Filled in initPickers in the order 0 to 3, so each position matches the index that btnClick
	 * passes to selectSortTab and decides whether a tab gets the left, right or middle background.
	 */
	private List sortTabs = new ArrayList();// 放4个排序条件
	private List sexTabs = new ArrayList();// 放4个性别条件

	private WheelPicker ageWheel;
	/**
	 * These listeners are created with this activity while the fields are initialised, which is
	 * before onCreate has injected any views.
	 */
	private WheelListener ageListener = new NearbyNumericWheelListener(this);
	private WheelPicker distanceWheel;
	private WheelListener distanceListener = new NearbyOptionWheelListener(this);
	private WheelPicker typeWheel;
	private WheelListener typeListener = new NearbyFilterWheelListener(this);

	@OnClick({ R.id.btnBack, R.id.sortTab0, R.id.sortTab1, R.id.sortTab2,
			R.id.sortTab3, R.id.sexTab0, R.id.sexTab1, R.id.sexTab2,
			R.id.sexTab3, R.id.ageTab, R.id.distanceTab, R.id.typeTab,
			R.id.okOperate })
	public void btnClick(View view) {
		// Each tab id maps to its position in sortTabs or sexTabs. The picker ids all open their
		// wheel at backButton.
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			// Called right after finish so the closing animation replaces the default one. The
			// okOperate case finishes without it, so it uses the default transition.
			overridePendingTransition(R.anim.activity_close_activity_1,
					R.anim.activity_close_activity_2);
			break;
		case R.id.sortTab0:
			selectSortTab(0);
			break;
		case R.id.sortTab1:
			selectSortTab(1);
			break;
		case R.id.sortTab2:
			selectSortTab(2);
			break;
		case R.id.sortTab3:
			selectSortTab(3);
			break;
		case R.id.sexTab0:
			selectSexTab(0);
			break;
		case R.id.sexTab1:
			selectSexTab(1);
			break;
		case R.id.sexTab2:
			selectSexTab(2);
			break;
		case R.id.sexTab3:
			selectSexTab(3);
			break;
		case R.id.ageTab:
			ageWheel.showAt(backButton);
			break;
		case R.id.distanceTab:
			distanceWheel.showAt(backButton);
			break;
		case R.id.typeTab:
			typeWheel.showAt(backButton);
			break;
		case R.id.okOperate:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_custom);
		// Must follow setContentView so the ids resolve against the inflated layout. It must also
		// precede initPickers, which would otherwise add null tabs.
		ViewUtils.inject(this);
		initPickers();
	}

	/**
	 * 初始化滚轮
	 */
	private void initPickers() {
		// 将4个排序条件放入到集合中，方便后面选中
		sortTabs.add(sortTab0);
		sortTabs.add(sortTab1);
		sortTabs.add(sortTab2);
		sortTabs.add(sortTab3);
		// 将4个性别条件放入到集合中，方便后面选中
		sexTabs.add(sexTab0);
		sexTabs.add(sexTab1);
		sexTabs.add(sexTab2);
		sexTabs.add(sexTab3);

		// Age wheel bounded by 18 and 100.
		ageWheel = new WheelPicker(this, 2,
				new NumericWheelAdapter(18, 100), ageListener);
		// Nine fixed labels; the distance wheel holds only these strings, not numbers.
		String[] distanceStrs = new String[] { "0.5km", "1km", "2km", "3km",
				"5km", "10km", "30km", "50km", "100km" };
		distanceWheel = new WheelPicker(this, 1,
				new ArrayWheelAdapter(distanceStrs), distanceListener);
		typeWheel = new WheelPicker(this, 2,
				new ArrayWheelAdapter(RegionCodes.listProvinceNames()),
				typeListener);

	}

	/**
	 * 选中排序条件tab
	 * 
	 * @param index
	 */
	private void selectSortTab(int index) {
		// Every tab is restyled on each call, not just the chosen one, so the earlier selection
		// goes back to white. For example, index 2 gives tab0 a left white background, tab1 a
		// middle white background, tab2 the middle highlighted background with white text, and
		// tab3 a right white background. An index outside 0 to 3 leaves all four unselected.
		for (int i = 0; i < sortTabs.size(); i++) {
			LinearLayout tab = (LinearLayout) sortTabs.get(i);
			// 遍历找到里面的textview
			TextView textView = (TextView) tab.findViewById(R.id.tab_text);
			// 选中哪个tab，哪个tab的背景色变化，所以这里是当前遍历位只等于被选中tab的位置
			if (i == index) {
				// The position picks the shape: the first tab is rounded on the left, the last on
				// the right and the others are square, so the four tabs read as one segmented bar.
				if (i == 0) {
					// 第一个
					tab.setBackgroundResource(R.drawable.left_round_tab_bg);
				} else if (i == sortTabs.size() - 1) {
					// 最后一个
					tab.setBackgroundResource(R.drawable.right_round_tab_bg);
				} else {
					// 中间的
					tab.setBackgroundResource(R.drawable.center_square_tab_bg);
				}
				textView.setTextColor(Color.WHITE);
			} else {
				if (i == 0) {
					// 第一个
					tab.setBackgroundResource(R.drawable.left_round_white_bg);
				} else if (i == sortTabs.size() - 1) {
					// 最后一个
					tab.setBackgroundResource(R.drawable.right_round_white_bg);
				} else {
					// 中间的
					tab.setBackgroundResource(R.drawable.center_square_white_bg);
				}
				textView.setTextColor(Color.BLACK);
			}

		}
	}

	/**
	 * 选中性别tab
	 * 
	 * @param index
	 */
	private void selectSexTab(int index) {
		// Same restyling as selectSortTab, applied to sexTabs. Only the visuals record the choice;
		// no selected index is stored.
		for (int i = 0; i < sexTabs.size(); i++) {
			LinearLayout tab = (LinearLayout) sexTabs.get(i);
			// 遍历找到里面的textview
			TextView textView = (TextView) tab.findViewById(R.id.tab_text);
			// 选中哪个tab，哪个tab的背景色变化，所以这里是当前遍历位只等于被选中tab的位置
			if (i == index) {
				if (i == 0) {
					// 第一个
					tab.setBackgroundResource(R.drawable.left_round_tab_bg);
				} else if (i == sexTabs.size() - 1) {
					// 最后一个
					tab.setBackgroundResource(R.drawable.right_round_tab_bg);
				} else {
					// 中间的
					tab.setBackgroundResource(R.drawable.center_square_tab_bg);
				}
				textView.setTextColor(Color.WHITE);
			} else {
				if (i == 0) {
					// 第一个
					tab.setBackgroundResource(R.drawable.left_round_white_bg);
				} else if (i == sexTabs.size() - 1) {
					// 最后一个
					tab.setBackgroundResource(R.drawable.right_round_white_bg);
				} else {
					// 中间的
					tab.setBackgroundResource(R.drawable.center_square_white_bg);
				}
				textView.setTextColor(Color.BLACK);
			}

		}
	}

}
