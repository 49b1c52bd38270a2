/*
 * Shows a list of nearby users. When the screen is created or resumed, it starts AMap location
 * updates. The first non-null fix stops those updates and sends a nearby-users request with the
 * coordinates and the stored user id. onSuccess stores the returned array and filters it by sex
 * into sexOptionList, which backs the list adapter; tapping a row opens the personal page for that
 * row's user id. A handler posts a 12-second check that stops locating and shows a toast if no fix
 * has arrived. The static accessors and filterBySex let outside listener classes read private
 * fields and trigger refiltering from the bottom popup menus.
 */
package com.brivirix.iparty.discover;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.brivirix.iparty.info.NearbyItemInfo;
import com.brivirix.myview.mytoast.MenuBottomPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DataService;
import unnamed.IntentNavigator;
import unnamed.MapUtils;
import unnamed.NearbyFilterClickListener;
import unnamed.NearbyItemAdapter;
import unnamed.NearbyMenuClickListener;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

/**
 * The instance is its own location listener, request callback and timeout Runnable. The same
 * object goes to the location proxy, the data manager and the handler, and removeUpdates(this) and
 * removeCallbacks(this) depend on that identity.
 */
public class DiscoverNearbyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, UpdateListener, AMapLocationListener, Runnable {
	private DataService requestSender;
	/**
	 * The array index is the way value passed to sexOptions, so entry 0 shows everyone and entries
	 * 1 to 3 pick sex codes 0, 1 and 2.
	 */
	private String[] sexTitle = { "全部", "只看女生", "只看男生", "只看其他" };
	private String[] clearTitle = { "清除位置信息并退出" };
	private MenuBottomPop clearPop;
	private MenuBottomPop sexPop;
	private ListView listView;
	private Activity context;
	/**
	 * This is set on the first non-null fix and never cleared; run() treats non-null as "a fix
	 * arrived".
	 */
	private AMapLocation minfo;
	private Double latitude;
	private Double longitude;
	private LocationManagerProxy locationManager = null;
	private Handler handler = new Handler();
	/**
	 * Holds the full server result. onSuccess replaces it with a fixed-size Arrays.asList view, so
	 * elements must not be added to or removed from it.
	 */
	private List<NearbyItemInfo> nearbyItemInfosList = new ArrayList<NearbyItemInfo>();
	/**
	 * Holds the filtered subset the adapter displays. onItemClick indexes into this list by row
	 * position, so it must stay the list the adapter was built on.
	 */
	private List<NearbyItemInfo> sexOptionList = new ArrayList<NearbyItemInfo>();
	public NearbyItemAdapter adapter;
	private View.OnClickListener onSexPopClick = new NearbyMenuClickListener(this);
	private View.OnClickListener onClearPopClick = new NearbyFilterClickListener(this);

	/**
	 * 性别筛选
	 */
	private void sexOptions(int way) {
		// Removing the list from itself empties it in place, so the same object the adapter holds
		// is refilled.
		sexOptionList.removeAll(sexOptionList);
		for (int i = 0; i < nearbyItemInfosList.size(); i++) {
			// Way 1 keeps sex 0, way 2 keeps sex 1, and way 3 keeps sex 2. For example, way 2 over
			// sexes [0,1,1] shows two rows, and any other way value leaves the list empty.
			switch (way) {
			case 0:
				sexOptionList.add(nearbyItemInfosList.get(i));
				break;
			case 1:
				if (nearbyItemInfosList.get(i).getUserSex() == 0) {
					sexOptionList.add(nearbyItemInfosList.get(i));
				}
				break;
			case 2:
				if (nearbyItemInfosList.get(i).getUserSex() == 1) {
					sexOptionList.add(nearbyItemInfosList.get(i));
				}
				break;
			case 3:
				if (nearbyItemInfosList.get(i).getUserSex() == 2) {
					sexOptionList.add(nearbyItemInfosList.get(i));
				}
				break;

			default:
				break;
			}

		}
		// A new adapter is built on each call and rebound to the list, so the displayed rows
		// always reflect the latest filter.
		adapter = new NearbyItemAdapter(context, sexOptionList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}

	/**
	 * Static entry point so code outside the class can rerun the private filter.
	 */
	public static void filterBySex(DiscoverNearbyActivity activity, int way) {
		activity.sexOptions(way);
	}

	/**
	 * Sent only after a location fix; the reply comes back through onSuccess because this activity
	 * is passed as the listener.
	 */
	private void getNearbyUserInfo(Double latitude, Double longitude) {
		NearBy_nearbyMainRequest request = new NearBy_nearbyMainRequest();
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setUserId(AppContext.getInstance().loadUserId());
		AppContext.getInstance().getDataManager().sendRequest(request, this);

	}

	private void initView() {
		listView = (ListView) this.findViewById(R.id.discover_nearby_fragment_list);
		// The placeholder text is added to the list's parent and set as its empty view. It stays
		// visible whenever the filtered list is empty, including after a timeout or an empty
		// result.
		TextView tv = new TextView(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(lp);
		tv.setText("定位中，请稍后……");
		tv.setGravity(Gravity.CENTER);
		((ViewGroup) listView.getParent()).addView(tv);
		listView.setEmptyView(tv);
		listView.setOnItemClickListener(this);
		this.findViewById(R.id.ll_image_back).setOnClickListener(this);
		this.findViewById(R.id.tv_title_0).setOnClickListener(this);
	}

	/**
	 * Runs from onResume as well as onCreate, and rebuilds both popups each time; onPause undoes
	 * the location registration and the timeout.
	 */
	private void startLocation() {
		sexPop = new MenuBottomPop(context, sexTitle, onSexPopClick);
		clearPop = new MenuBottomPop(context, clearTitle, onClearPopClick);
		locationManager = LocationManagerProxy.getInstance(this);
		// 最短间隔5000毫秒，距离间隔10米
		locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		handler.postDelayed(this, 12000);// 设置超过12秒还没有定位到就停止定位
	}

	/**
	 * Can be called repeatedly, because the null check and reset make later calls no-ops. It is
	 * called after a fix, on timeout and on pause.
	 */
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * These static accessors expose private fields to the listener classes that handle the popup
	 * menus.
	 */
	public static String[] getSexTitle(DiscoverNearbyActivity activity) {
		return activity.sexTitle;
	}

	public static Activity getActivityContext(DiscoverNearbyActivity activity) {
		return activity.context;
	}

	public static MenuBottomPop getClearPop(DiscoverNearbyActivity activity) {
		return activity.clearPop;
	}

	public static ListView getListView(DiscoverNearbyActivity activity) {
		return activity.listView;
	}

	public static MenuBottomPop getSexPop(DiscoverNearbyActivity activity) {
		return activity.sexPop;
	}

	public static String[] getClearTitle(DiscoverNearbyActivity activity) {
		return activity.clearTitle;
	}

	public static DataService getRequestSender(DiscoverNearbyActivity activity) {
		return activity.requestSender;
	}

	@Override
	public void onClick(View v) {
		// The back button closes the screen; the title opens the sex filter popup anchored on the
		// list.
		switch (v.getId()) {
		case R.id.ll_image_back:
			finish();
			break;
		case R.id.tv_title_0:
			sexPop.showAtLocation(listView);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and context must be assigned
		// before initView builds the placeholder TextView with it.
		this.setContentView(R.layout.discover_nearby_fragment);
		context = this;
		initView();
		startLocation();
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		String action = event.getRequest().getAction();
		// A throwaway request is built only to read its action string, so replies to other
		// requests are ignored.
		if (action.equals(new NearBy_nearbyMainRequest().getAction())) {
			NearBy_nearbyMainResponse response = (NearBy_nearbyMainResponse) event.getResponse();
			NearbyItemInfo[] nearbyItemInfo = response.getDetails();
			// A null details array leaves the previous list and display unchanged.
			if (nearbyItemInfo != null) {
				nearbyItemInfosList = Arrays.asList(nearbyItemInfo);
				sexOptions(0);
			}
		}
	}

	@Override
	public void onFailure(String failureMsg) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position maps into sexOptionList, the same list the adapter displays.
		IntentNavigator.openPersonal(context, sexOptionList.get(position).getUserId());

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	// 位置变化
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location is ignored, leaving the timeout to end locating.
		if (location != null) {
			minfo = location;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			String cityCode = "";
			String desc = "";
			// If the fix has no extras, cityCode and desc stay empty in the log text.
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				cityCode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("定位成功:(" + longitude + "," + latitude + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米" + "\n定位方式:" + location.getProvider() + "\n定位时间:"
					+ MapUtils.formatTime(location.getTime()) + "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:"
					+ location.getProvince() + "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict() + "\n区域编码:"
					+ location.getAdCode());
			LogUtils.i(str);
			// Updates stop after the first fix, so each round of locating sends one request until
			// the next resume restarts it.
			stopLocation();
			getNearbyUserInfo(latitude, longitude);// 获取附近的人
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The pending timeout is cancelled so it cannot fire while the screen is paused.
		handler.removeCallbacks(this);
		stopLocation();
		StatService.onPageEnd(context, "NearbyPage");
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		startLocation();
		StatService.onPageStart(context, "NearbyPage");
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void run() {
		// Because minfo is never reset, once any fix has arrived later timeouts do nothing, even
		// across resumes.
		if (minfo == null) {
			Toast.makeText(context, "12秒内还没有定位成功，停止定位", Toast.LENGTH_SHORT).show();
			stopLocation();// 销毁掉定位
		}
	}

}
