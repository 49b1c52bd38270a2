/*
 * Finds the device's position with the AMap location SDK, sends a nearby request with those
 * coordinates and the stored user id, and lists the returned people, optionally filtered by sex.
 * On each onResume, initData builds the two bottom menus, starts location updates and schedules
 * run() twelve seconds later. The first non-null fix is stored in lastLocation, stops locating and
 * sends the request. onSuccess stores the returned array and rebuilds the list through
 * filterByGender. If no fix has arrived when run() fires, a toast is shown and locating stops.
 * onPause cancels the timeout and stops locating. Static accessors give other classes holding a
 * page reference access to its private fields and to the filter.
 */
package com.brivirix.iparty.nearby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.util.LogUtils;
import com.brivirix.dataprovider.json.struct.NearBy_nearbyMainRequest;
import com.brivirix.dataprovider.json.struct.NearBy_nearbyMainResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.info.NearbyItemInfo;
import com.brivirix.myview.mytoast.MenuBottomPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DataService;
import unnamed.IntentNavigator;
import unnamed.MapUtils;
import unnamed.NearbyItemAdapter;
import unnamed.NearbyPopupClickListener;
import unnamed.NearbyPopupDismissListener;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

@SuppressLint("ValidFragment")
/**
 * 附近界面
 */
public class NearbyPage extends BaseFragment implements OnClickListener, OnItemClickListener, UpdateListener, AMapLocationListener,
		Runnable {

	private ListView listView;// listview 滑动视图
	private Activity hostActivity;
	public NearbyItemAdapter adapter;
	private MenuBottomPop filterMenu;

	public void iniLogic() {
	}

	/**
	 * The position in this array is the index given to filterByGender: 0 shows everyone, 1 shows
	 * sex 0, 2 shows sex 1 and 3 shows sex 2.
	 */
	private String[] sexOptions = { "全部", "只看女生", "只看男生", "只看其他" };
	private String[] clearOptions = { "清除位置信息并退出" };
	private LocationManagerProxy locationProxy = null;
	/**
	 * Never cleared once set, so after the first successful fix run() does nothing on later
	 * timeouts.
	 */
	private AMapLocation lastLocation;
	private MenuBottomPop clearMenu;
	private Handler handler = new Handler();
	private Double latitude;
	private Double longitude;
	/**
	 * nearbyList holds every result. filteredList is the subset that backs the adapter and is
	 * indexed by item clicks.
	 */
	private List nearbyList = new ArrayList();
	private List filteredList = new ArrayList();
	private DataService dataService;

	/**
	 * filter View clicked
	 */
	private OnClickListener filterClickListener = new NearbyPopupClickListener(this);

	/**
	 * clear popup dismiss
	 */
	private OnClickListener clearClickListener = new NearbyPopupDismissListener(this);


	@Override
	protected void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listView);// 列表
		// The empty view is added to the list's parent because setEmptyView only toggles
		// visibility. The view must already be in the hierarchy to show.
		TextView emtpyView = new TextView(getActivity());// 空视图
		emtpyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		emtpyView.setText("定位中，请稍后……");
		emtpyView.setGravity(Gravity.CENTER);
		((ViewGroup) listView.getParent()).addView(emtpyView);
		listView.setEmptyView(emtpyView);
		listView.setOnItemClickListener(this);
		// 返回
		view.findViewById(R.id.btnBack).setOnClickListener(this);
		// 筛选
		view.findViewById(R.id.btnFilter).setOnClickListener(this);
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// The action is compared with that of a new request object, so only responses to the
		// nearby request are handled.
		if (event.getRequest().getAction().equals(new NearBy_nearbyMainRequest().getAction())) {
			NearBy_nearbyMainResponse rsp = (NearBy_nearbyMainResponse) event.getResponse();
			NearbyItemInfo[] infos = rsp.getDetails();

			// When there are no details, the previous list and display stay as they were.
			if (infos != null) {
				nearbyList = Arrays.asList(infos);
				// Each new response resets the display to index 0, showing everyone, whatever
				// filter was chosen before.
				filterByGender(0);
			}
		}
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onFailure(String msg) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_nearby;
	}

	@Override
	protected void initData() {
		hostActivity = getActivity();
		filterMenu = new MenuBottomPop(hostActivity, sexOptions, filterClickListener);
		clearMenu = new MenuBottomPop(hostActivity, clearOptions, clearClickListener);
		// 定位
		locationProxy = LocationManagerProxy.getInstance(hostActivity);
		// Uses the "lbs" provider, with at most one update every 5000 ms and a 10 m minimum
		// distance between updates.
		locationProxy.requestLocationUpdates("lbs", 5000, 10, this);
		// Clearing any pending timeout first means repeated initData calls, one per onResume,
		// leave only one run() scheduled.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 12000);// 设置超过12秒还没有定位到就停止定位
	}

	@Override
	public void onClick(View view) {
		// 依据被点击控件的id 分开处理
		switch (view.getId()) {
		// 返回
		case R.id.btnBack:
			hostActivity.finish();
			break;
		// 帅选按钮
		case R.id.btnFilter:
			filterMenu.showAtLocation(listView);
			break;
		default:
			break;
		}
	}

	// -Listener
	// ---------------------------------------------------------------------------------------------------

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes filteredList, the same list the adapter was built from, so it matches
		// the row that was tapped.
		IntentNavigator.openPersonal(hostActivity, ((NearbyItemInfo) filteredList.get(position)).getUserId());
	}

	/**
	 * @category 定位回调函数
	 * 
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix is ignored and the twelve-second timeout stays pending.
		if (location != null) {
			lastLocation = location;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// Both stay empty when the fix carries no extras. They are used only in the log text.
			String cityCode = "";
			String desc = "";
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				cityCode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("定位成功:(" + longitude + "," + latitude + ")" + "\n精    度    :" + location.getAccuracy() + "米" + "\n定位方式:"
					+ location.getProvider() + "\n定位时间:" + MapUtils.formatTime(location.getTime()) + "\n城市编码:" + cityCode + "\n位置描述:"
					+ desc + "\n省:" + location.getProvince() + "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict() + "\n区域编码:"
					+ location.getAdCode());
			LogUtils.i(str);
			// Stopping before the request means only the first fix triggers a nearby request.
			stopLocating();
			// 定位成功
			requestNearby(latitude, longitude);
		}
	}

	private void requestNearby(Double latitude, Double longitude) {
		NearBy_nearbyMainRequest req = new NearBy_nearbyMainRequest();
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setUserId(AppContext.getInstance().loadUserId());
		// The response comes back through onSuccess, because this page is passed as the listener.
		AppContext.getInstance().getDataManager().sendRequest(req, this);
	}

	private void stopLocating() {
		// run(), onLocationChanged and onPause can all call this. After the first call the proxy
		// is null, so later calls only set null again.
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		locationProxy = null;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs again on every resume, so the menus are rebuilt and locating restarts each time the
		// page comes back.
		initData();
		StatService.onPageStart(hostActivity, "NearbyPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling the timeout here keeps run() from showing its toast while the page is paused.
		handler.removeCallbacks(this);
		stopLocating();
		StatService.onPageEnd(hostActivity, "NearbyPage");
	}

	@Override
	public void run() {
		// Acts only when no fix has ever arrived. Once lastLocation is set, this method does
		// nothing.
		if (lastLocation == null) {
			Toast.makeText(hostActivity, "12秒内还没有定位成功，停止定位", Toast.LENGTH_SHORT).show();
			stopLocating();// 销毁掉定位
		}
	}

	public static String[] getSexOptions(NearbyPage page) { return page.sexOptions; }
	/**
	 * Other classes holding a page reference can reapply the sex filter through this method.
	 */
	public static void applyFilter(NearbyPage page, int index) { page.filterByGender(index); }
	public static Activity getHostActivity(NearbyPage page) { return page.hostActivity; }
	public static MenuBottomPop getClearMenu(NearbyPage page) { return page.clearMenu; }
	public static MenuBottomPop getFilterMenu(NearbyPage page) { return page.filterMenu; }
	public static ListView getListView(NearbyPage page) { return page.listView; }
	public static String[] getClearOptions(NearbyPage page) { return page.clearOptions; }
	public static DataService getDataService(NearbyPage page) { return page.dataService; }

	private void filterByGender(int index) {
		// Empties filteredList in place; the same list object then backs the new adapter.
		filteredList.removeAll(filteredList);
		for (int i = 0; i < nearbyList.size(); i++) {
			// For example, index 2 keeps only items whose getUserSex() is 1. An index outside 0 to
			// 3 matches no case and leaves the list empty.
			switch (index) {
			case 0:
				filteredList.add((NearbyItemInfo) nearbyList.get(i));
				break;
			case 1:// 只看女生
				if (((NearbyItemInfo) nearbyList.get(i)).getUserSex() == 0) {
					filteredList.add((NearbyItemInfo) nearbyList.get(i));
				}
				break;
			case 2:// 只看男生
				if (((NearbyItemInfo) nearbyList.get(i)).getUserSex() == 1) {
					filteredList.add((NearbyItemInfo) nearbyList.get(i));
				}
				break;
			case 3:// 只看其他
				if (((NearbyItemInfo) nearbyList.get(i)).getUserSex() == 2) {
					filteredList.add((NearbyItemInfo) nearbyList.get(i));
				}
				break;
			}
		}
		// A new adapter is built on every filter, and setAdapter swaps it into the list.
		adapter = new NearbyItemAdapter(hostActivity, filteredList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}
}
