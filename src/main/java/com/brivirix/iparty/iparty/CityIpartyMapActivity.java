/*
 * Plots party entries on an AMap map. onCreate takes the list passed under "arratList" and wires
 * the map callbacks in setupMap, which adds one marker per entry. Each marker carries its
 * IpartyInfo, so tapping the marker's info window opens that party's detail. Once the map finishes
 * loading, the camera fits the bounds of all markers. The activity is also the map's
 * LocationSource: activate and deactivate start and stop AMap location updates, and the lifecycle
 * methods forward to MapView and pause or resume those updates. The static helpers let other
 * classes replace the list and add markers again.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.brivirix.iparty.R;
import com.brivirix.iparty.info.IpartyInfo;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.CityMapHandler;
import unnamed.CityMapLoadThread;

public class CityIpartyMapActivity extends Activity implements OnClickListener, OnMarkerClickListener,
		InfoWindowAdapter, OnInfoWindowClickListener, OnMapLoadedListener, LocationSource, AMapLocationListener,
		Callback {
	private AMap aMap;
	private UiSettings uiSettings;
	private MapView mapView;
	private int ipartyType;
	private String cityNum;
	/**
	 * Set from the Intent in onCreate or through setIpartyList; while it is null, no markers are
	 * drawn.
	 */
	private ArrayList ipartyList; // list数据
	private LocationManagerProxy locationManager; // 定位对象
	private LocationSource.OnLocationChangedListener locationChangedListener; // 定位监听器
	/**
	 * Rebuilt on each addMarkers call and read in onMapLoaded; it stays null if the list was null.
	 */
	private LatLngBounds.Builder boundsBuilder; // 地图移动缩放的设置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_ipary_map);
		// Must be read before setupMap, since setupMap calls addMarkers, which draws from this
		// list.
		ipartyList = getIntent().getParcelableArrayListExtra("arratList");
		findViewById(R.id.iparty_title_back_layout).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.iparty_city_map);
		// MapView must get onCreate with the saved state before setupMap calls getMap.
		mapView.onCreate(savedInstanceState);
		setupMap(); // 初始化Map对象

		ipartyType = getIntent().getIntExtra("ipartyType", 0);
		cityNum = getIntent().getStringExtra("cityNum");
		// Both values come from the launching Intent. When started from CityIpartyActivity,
		// cityNum is null, so no thread starts.
		if (cityNum != null && ipartyType == 0) {
			CityMapHandler handler = new CityMapHandler(this);
			new CityMapLoadThread(this, handler).start();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setupMap() {
		// getMap is fetched only once; later calls reuse aMap and uiSettings and only register the
		// listeners again.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
		}
		aMap.setLocationSource(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this); // 对marker监听(使用amap默认的点击事件)
		aMap.setOnInfoWindowClickListener(this); // 对infowindow监听（默认事件）
		aMap.setInfoWindowAdapter(this); // 使用自定义的infowindow
		// With this activity set as the location source, enabling my-location makes AMap call
		// activate.
		aMap.setMyLocationEnabled(true); // 显示定位蓝点并进行定位

		uiSettings.setMyLocationButtonEnabled(true); // 是否显示默认按钮
		// 添加marker
		addMarkers();
	}

	/**
	 * 指定位置添加marker
	 */
	private void addMarkers() {
		if (ipartyList != null) {
			int size = ipartyList.size();
			// A fresh builder on each call means the bounds cover only the entries of the current
			// list.
			boundsBuilder = new LatLngBounds.Builder();
			for (int i = 0; i < size; i++) {
				IpartyInfo info = (IpartyInfo) ipartyList.get(i);
				float latitude = info.getEventLatitude(); // 纬度
				float longitude = info.getEventLongitude(); // 经度
				LatLng loction = new LatLng(latitude, longitude);
				String title = info.getEventTitle();
				int type = info.getEventModel();
				// 按活动类型选择标记颜色
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
				// Marker hue follows the event model: 0 is red, 1 green, anything else blue.
				// Example: model 1 gets a green marker, and model 5 falls to the default branch
				// and gets blue.
				switch (type) {
					case 0:
						bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
						break;
					case 1:
						bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
						break;
					default:
						bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
						break;
				}
				// 创建一个标记
				Marker marker = aMap.addMarker(new MarkerOptions().position(loction).title(title).perspective(true).draggable(true).icon(bitmapDescriptor));
				// Attaching the entry is what lets onInfoWindowClick cast getObject back to
				// IpartyInfo.
				marker.setObject(info); // 设置数据
				// Each position widens the bounds that onMapLoaded frames.
				boundsBuilder.include(loction);
			}
		}
	}

	/**
	 * Returning false leaves the click to AMap's default handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// 关闭或显示infowindow窗口
		return false;
	}

	/**
	 * 自定义标记点击弹出的infowindow内容
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null; // 返回null，则默认使用系统的infowindow窗口
	}

	/**
	 * Returning null here as well as from getInfoWindow leaves the info window entirely to AMap's
	 * default.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Every marker added by addMarkers carries an IpartyInfo, so the cast holds for markers
		// from this activity.
		IpartyInfo info = (IpartyInfo) marker.getObject();
		ActivityLauncher.startIpartyInfo(this, info.getIpartyId());
	}

	/**
	 * 返回关闭
	 */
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

	/**
	 * 定位监听类
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (locationChangedListener != null) {
			locationChangedListener.onLocationChanged(location);// 显示系统小蓝点
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is stored first so onLocationChanged can forward fixes as soon as they
		// arrive.
		locationChangedListener = listener;
		// A proxy is created only when none exists, so repeated activate calls register updates
		// once. Updates use the "lbs" provider with a minimum interval of 5000 ms and a minimum
		// distance of 10 m.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// 每隔固定时间发起一次定位请求
			locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		// Updates are removed and the proxy destroyed before the reference is cleared, so a later
		// activate builds a new proxy.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Plain Android Location callbacks that the listener interface requires; fixes arrive through
	 * the AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped before the MapView is destroyed.
		deactivate();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Restarts updates only when the map had activated the source and onPause then stopped it;
		// after a pause, both conditions hold.
		if (locationChangedListener != null && locationManager == null) {
			activate(locationChangedListener);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// deactivate clears the listener, so it is saved and put back; onResume then sees a
		// listener with no manager and reactivates.
		OnLocationChangedListener listener = locationChangedListener;
		deactivate();
		locationChangedListener = listener;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved state is forwarded to MapView so its onCreate can restore it.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// No message codes are handled; every message falls through and false is returned.
		switch (msg.what) {
			default:
				break;
		}
		return false;
	}

	/**
	 * 地图加载完成后移动镜头以显示所有标记
	 */
	@Override
	public void onMapLoaded() {
		// Skips the camera move when there is nothing to frame; 20 is the padding given to
		// newLatLngBounds.
		if (boundsBuilder != null && ipartyList != null && ipartyList.size() > 0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 20));
		}
	}

	/**
	 * setIpartyList followed by refreshMarkers draws from a new list. addMarkers adds a marker for
	 * every entry without removing those already on the map.
	 */
	public static void setIpartyList(CityIpartyMapActivity a, ArrayList ipartyList) {
		a.ipartyList = ipartyList;
	}

	public static void refreshMarkers(CityIpartyMapActivity a) {
		a.addMarkers();
	}

	public static int getIpartyType(CityIpartyMapActivity a) {
		return a.ipartyType;
	}

	public static String getCityNum(CityIpartyMapActivity a) {
		return a.cityNum;
	}
}
