/*
 * Runs a map screen where the user picks a place and sends it back to the calling activity. On
 * start it sets up the AMap map and registers itself as the location source and as the listener
 * for markers, long presses, reverse geocoding and POI search. The first location fix stops
 * updates and starts a keyword POI search within 5000 m of that fix. Results fill a list in a
 * sliding drawer and an overlay of markers, while a long press reverse-geocodes one point into a
 * single draggable marker. Tapping a list row or a marker's info window sets selectedPoi, which
 * choose_confirm returns in an Intent with result code 80.
 */
package com.brivirix.iparty.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.Cinema;
import com.amap.api.services.poisearch.Dining;
import com.amap.api.services.poisearch.Hotel;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.amap.api.services.poisearch.Scenic;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import java.util.List;

import unnamed.MapUtils;
import unnamed.MarkerAnimationRunnable;
import unnamed.MessageUtils;
import unnamed.PoiItemAdapter;

public class BasicMapActivity extends Activity implements LocationSource,
		AMapLocationListener, OnInfoWindowClickListener,
		OnMarkerClickListener, OnMarkerDragListener, OnGeocodeSearchListener,
		OnMapLongClickListener, InfoWindowAdapter,OnPoiSearchListener,AdapterView.OnItemClickListener,SlidingDrawer.OnDrawerCloseListener,SlidingDrawer.OnDrawerOpenListener {
	/**
	 * Injected by ViewUtils.inject in onCreate; these views are null until that call.
	 */
	@ViewInject(R.id.map)private MapView mapView;
	@ViewInject(R.id.search_input)private EditText searchInput;
	@ViewInject(R.id.result_drawer)private SlidingDrawer resultDrawer;
	@ViewInject(R.id.drawer_handle)private ImageView drawerHandle;
	@ViewInject(R.id.poi_list)private ListView resultList;
	@ViewInject(R.id.info_header)private TextView infoHeader;
	@ViewInject(R.id.info_layout)private RelativeLayout infoLayout;
	@ViewInject(R.id.info_content)private TextView infoContent;
	private AMap map;
	private UiSettings uiSettings;
	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	/**
	 * Last location fix; keyword searches with no explicit point use it as the centre.
	 */
	private AMapLocation myLocation;
	/**
	 * Point of the last long press or drag end; onMarkerClick compares marker positions with it to
	 * pick the marker that bounces.
	 */
	private LatLng targetLatLng;
	private GeocodeSearch geocodeSearch;
	/**
	 * Set just before addMarkerAt is called; addMarkerAt calls markerSnippet.length(), so it must
	 * be non-null by then.
	 */
	private String markerTitle;
	private String markerSnippet;
	/**
	 * One MarkerOptions object, reused and overwritten by every addMarkerAt call.
	 */
	private MarkerOptions markerOptions;
	private Marker infoMarker;
	/**
	 * Latest query; onPoiSearched drops any result whose query is not equal to it, so only the
	 * newest search updates the list and map.
	 */
	private Query poiQuery;
	private PoiSearch poiSearch;
	private ProgressDialog progressDialog = null;
	private String keyword = "餐厅";// 搜索的关键字
	private PoiOverlay poiOverlay;
	/**
	 * Positions in this list match both the drawer rows and the overlay indices, which onItemClick
	 * and onMarkerClick depend on.
	 */
	private List<PoiItem> pois;
	private PoiResult poiResult;
	public PoiItemAdapter poiAdapter;
	private Marker clickedMarker;
	private PoiItem selectedPoi;
	/**
	 * Null until the first fix sets it; passed as the search area of every POI query.
	 */
	private String city;

	/**
	 * Empty input is ignored. Otherwise the keyword is stored and searchPoi is called with no
	 * point, so the bound falls back to myLocation. The box is cleared after the async request has
	 * started.
	 */
	@OnClick({ R.id.return_back, R.id.search_confirm, R.id.choose_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_confirm:
			String keyword = searchInput.getText().toString();
			if (!keyword.equals("")) {
				this.keyword = keyword;
				searchPoi(null);
				searchInput.setText("");
			}
			break;
		case R.id.choose_confirm:
			// Nothing picked yet: there is no place to send back.
			if (selectedPoi == null) {
				MessageUtils.showMessage(this, "请先选择地点！");
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("address", selectedPoi.getTitle()+selectedPoi.getSnippet());
			intent.putExtra("latitude", selectedPoi.getLatLonPoint().getLatitude());
			intent.putExtra("longitude", selectedPoi.getLatLonPoint().getLongitude());
			// selectedPoi is set only by onItemClick or onInfoWindowClick. The returned address is the title followed directly by the
			// snippet, with no separator.
			setResult(80,intent);
			finish();
			break;
		case R.id.return_back:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before inject can find the views, and mapView.onCreate must run
		// before getMap in initMap.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		ViewUtils.inject(this);
		mapView.onCreate(savedInstanceState);
		initMap();
	}

	/***
	 * 初始化AMap对象，以及ListView对象
	 */
	private void initMap() {
		if (map == null) {
			map = mapView.getMap();
			configureMap();
		}
		resultDrawer.setOnDrawerCloseListener(this);
		resultDrawer.setOnDrawerOpenListener(this);
		initListView();

	}
	private void initListView() {
		resultList.setOnItemClickListener(this);
	}

	/***
	 * 设置AMap的一些属性
	 */
	private void configureMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLUE);
		myLocationStyle.strokeWidth(0.01f);
		map.setMyLocationStyle(myLocationStyle);
		map.setMyLocationRotateAngle(180);
		// With this activity as the location source, enabling the location layer leads the map to
		// call activate, which starts location updates.
		map.setLocationSource(this);// 设置定位监听
		map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

		map.setOnMarkerDragListener(this);
		map.setOnMarkerClickListener(this);
		map.setInfoWindowAdapter(this);// 监听自定义infowindow窗口的infocontents事件回调。
		map.setOnInfoWindowClickListener(this);
		map.setOnMapLongClickListener(this);
		uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);// 取消显示缩放按钮
		uiSettings.setMyLocationButtonEnabled(false);// 取消显示定位按钮
		// Reverse geocode replies arrive in onRegeocodeSearched.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		initMarkerOptions();
	}

	/**
	 * 初始化Marker的属性
	 */
	private void initMarkerOptions() {
		markerOptions = new MarkerOptions();
	}

	/**
	 * Reuses one dialog across searches. Any exception from show() is ignored, so the search still
	 * starts.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在搜索中");
		try {
			progressDialog.show();
		} catch (Exception e) {
		}

	}

	private void hideProgress() {
		// Both search callbacks call this; it does nothing if no dialog was ever created.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 在指定的经纬度上添加并显示Marker
	 * 
	 * @param latLng
	 */
	public void addMarkerAt(LatLng latLng) {
		// Clearing the map removes every marker, POI overlay markers included, before the one new
		// marker is added.
		map.clear();
		markerOptions.title(markerTitle);
		// Breaks a long address for the info window; for example, a 30-character snippet becomes
		// its first 20 characters, a newline, then the last 10.
		if (markerSnippet.length() > 20) {
			markerSnippet = markerSnippet.substring(0, 20) + "\n"
					+ markerSnippet.substring(20);
		}
		markerOptions.snippet(markerSnippet);
		markerOptions.position(latLng);
		markerOptions.perspective(true);// pio默认显示近大远小
		markerOptions.draggable(true);// pio支持拖拽
		// Hue 240 sets the default pin's colour, which sets it apart from the overlay markers.
		markerOptions.icon(BitmapDescriptorFactory
				.defaultMarker(240.0F));
		infoMarker = map.addMarker(markerOptions);
		infoMarker.showInfoWindow();
	}

	/**
	 * 让要选择的地址的Marker跳动起来
	 * 
	 * @param marker
	 */
	public void bounceMarker(final Marker marker) {
		// Finds the screen point of targetLatLng, moves it 100 pixels up, and converts it back to
		// a LatLng as the start of the drop. MarkerAnimationRunnable then runs on the main-thread
		// handler with the start time and the bounce interpolator. targetLatLng must be non-null.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		Projection proj = map.getProjection();
		Point startPoint = proj.toScreenLocation(targetLatLng);
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final BounceInterpolator interpolator = new BounceInterpolator();
		handler.post(new MarkerAnimationRunnable(this, start, interpolator,
				startLatLng, marker, handler));
	}

	protected void searchPoi(LatLonPoint latLonPoint) {
		showProgress();
		poiQuery = new Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		// Only the first page of up to 30 items is requested, so larger result sets are cut at 30.
		poiQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(0);// 设置查询第几页

		poiQuery.setLimitDiscount(false);
		poiQuery.setLimitGroupbuy(false);
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		if (latLonPoint != null) {
			// A point passed in, the location fix, gives a 5000 m bound.
			poiSearch.setBound(new SearchBound(latLonPoint, 5000, true));
		} else if (myLocation != null) {
			// A keyword search is centred on the last fix within 10000 m. Before the first fix it
			// has no bound.
			poiSearch.setBound(new SearchBound(new LatLonPoint(myLocation
					.getLatitude(), myLocation.getLongitude()), 10000,
					true));
		}
		// Runs in the background; the result comes back through onPoiSearched.
		poiSearch.searchPOIAsyn();
	}
	/**
	 * 发送搜索poi详情请求
	 * @param id
	 */
	public void searchPoiDetail(String id) {
		// Uses the PoiSearch from the latest searchPoi, so it does nothing before the first search
		// or when the id is null. The reply goes to onPoiItemDetailSearched.
		if (poiSearch != null && id != null) {
			poiSearch.searchPOIDetailAsyn(id);
		}
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// locationListener is non-null only between activate and deactivate, so fixes that arrive
		// after deactivate are ignored.
		if (locationListener != null && aLocation != null) {
			myLocation = aLocation;
			locationListener.onLocationChanged(aLocation);// 显示系统MyLocat
			CameraPosition cameraPosition = map.getCameraPosition();// 获取地图的视角位置
			float mapRotateAngle = cameraPosition.bearing;// 获取当前地图的旋转角度
			map.setMyLocationRotateAngle(mapRotateAngle);
			// Stops updates after this first fix; the screen does not follow later movement.
			deactivate();
			searchPoi(new LatLonPoint(aLocation.getLatitude(),aLocation.getLongitude()));
			// Assigned after the query has been built, so this search uses the city from any
			// earlier fix, which is null on the first one.
			city=aLocation.getCity();
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// The manager is created only once; updates use the "lbs" provider, at most every 5 * 1000
		// = 5000 ms or after 10 m of movement.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					"lbs", 5* 1000, 10, this);
		}
	}
	/**
	 * 通过坐标点描述地址
	 * @param latLonPoint
	 */
	public void reverseGeocode(LatLonPoint latLonPoint) {
		// 第一个参数是经纬度
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}
	@Override
	public void deactivate() {
		// A second call finds locationManager null and only clears the listener, so onDestroy can
		// call this after onLocationChanged already has.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}
	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
		// MapView needs these lifecycle calls forwarded to manage its rendering and saved state.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	public void onMapLongClick(LatLng latlng) {
		// Stored before the request because onRegeocodeSearched reads targetLatLng when the reply
		// arrives.
		targetLatLng=latlng;
		reverseGeocode(new LatLonPoint(latlng.latitude,latlng.longitude));
	}
	@Override
	public View getInfoContents(Marker marker) {
		// Returning null from both adapter methods makes AMap draw its default info window from
		// the title and snippet.
		return null;
	}
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}
	@Override
	public void onInfoWindowClick(Marker marker) {		
		String content=marker.getSnippet()+marker.getTitle();
		infoLayout.setVisibility(View.VISIBLE);
		infoContent.setText(content);
		infoHeader.setTextColor(this.getResources().getColor(R.color.colorPrimary));
		// Builds a PoiItem with a fixed id of "1" from the marker, so choose_confirm can read its
		// title, snippet and position; the snippet without the line breaks addMarkerAt put in for
		// the window. The displayed content at 366 puts the snippet before the title.
		selectedPoi=new PoiItem("1",new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), marker.getTitle(), marker.getSnippet().replace("\n", ""));
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		if(map!=null){
			if (marker.getPosition().equals(targetLatLng)) {
				bounceMarker(marker);
			}
			else if (poiOverlay != null && pois!=null && pois.size() > 0) {
				int poiIndex = poiOverlay.getPoiIndex(marker);
				if (poiIndex >= 0 && poiIndex < pois.size()) {
					clickedMarker = marker;
					searchPoiDetail(pois.get(poiIndex).getPoiId());
				}
			}
		}
		return false;
	}
	@Override
	public void onMarkerDrag(Marker marker) {}
	@Override
	public void onMarkerDragEnd(Marker marker) {
		// Updates the target so later taps still find the dragged marker; no new geocode runs, so
		// the title and snippet stay the same.
		targetLatLng = marker.getPosition();
	}
	@Override
	public void onMarkerDragStart(Marker marker) {}
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {}
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Code 0 is success, 27 a network error and 32 a key error; the same mapping is used in
		// both POI callbacks.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// The building name becomes the title and the formatted address the snippet; the
				// camera then moves to the target and the marker is placed.
				markerTitle = result.getRegeocodeAddress().getBuilding();
				markerSnippet = result.getRegeocodeAddress().getFormatAddress();
				map.animateCamera(CameraUpdateFactory.changeLatLng(MapUtils.toLatLng(new LatLonPoint(targetLatLng.latitude, targetLatLng.longitude))));
				addMarkerAt(targetLatLng);
			} else {
				MessageUtils.showMessage(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			MessageUtils.showMessage(this, R.string.error_network);
		} else if (rCode == 32) {
			MessageUtils.showMessage(this, R.string.error_key);
		} else {
			MessageUtils.showMessage(this, R.string.error_other);
		}
	}
	@Override
	public void onDrawerClosed() {
		drawerHandle.setImageResource(R.drawable.list_drawer_handle_down);
	}
	@Override
	public void onDrawerOpened() {
		drawerHandle.setImageResource(R.drawable.list_drawer_handle_up);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// position indexes pois directly, so the adapter must have been built from the same
			// list.
			PoiItem poi=pois.get(position);
			selectedPoi=poi;
			String content=poi.getTitle()+poi.getSnippet();
			infoLayout.setVisibility(View.VISIBLE);
			infoContent.setText(content);
			infoHeader.setTextColor(this.getResources().getColor(R.color.colorPrimary));
			LatLonPoint latLonPoint=poi.getLatLonPoint();
			map.animateCamera(CameraUpdateFactory.changeLatLng(MapUtils.toLatLng(latLonPoint)));
			List<Marker> maplist=map.getMapScreenMarkers();
			// Finds the on-screen overlay marker for this list position. When the
			// list position has no matching on-screen marker, the map is cleared and a single
			// marker is placed for this POI.
			Marker targetMarker=null;
			if(poiOverlay!=null){
				for(Marker m:maplist){
					if(poiOverlay.getPoiIndex(m)==position){
						targetMarker=m;
						break;
					}
				}
			}
			if(targetMarker==null){
				markerTitle = poi.getTitle();
				markerSnippet = poi.getSnippet();
				addMarkerAt(MapUtils.toLatLng(latLonPoint));
			}
			else{
				targetMarker.showInfoWindow();
			}
	}
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
		hideProgress();
		if (rCode == 0) {
			// Without group buys or discounts, the text is three labelled lines: address, phone
			// and type. With them, the snippet gets the first group buy and first discount and is
			// then wrapped.
			if (poiItemDetail != null && clickedMarker != null) {
				StringBuffer sb = new StringBuffer(poiItemDetail.getSnippet());
				if (poiItemDetail.getGroupbuys() != null && poiItemDetail.getGroupbuys().size() > 0 || poiItemDetail.getDiscounts() != null
						&& poiItemDetail.getDiscounts().size() > 0) {
					if (poiItemDetail.getGroupbuys() != null && poiItemDetail.getGroupbuys().size() > 0) {
						sb.append("\n团购：" + poiItemDetail.getGroupbuys().get(0) .getDetail());
					}
					if (poiItemDetail.getDiscounts() != null && poiItemDetail.getDiscounts().size() > 0) {
						sb.append("\n优惠：" + poiItemDetail.getDiscounts().get(0).getDetail());
					}
					// 每行满25个字符后插入换行
					int len = 0;
					// len counts characters since the last newline, and a newline is inserted
					// after every 25th one. The inserted newline is visited next and counts as one
					// character, so a 60-character run without breaks becomes 25, 24 and 11
					// characters.
					for (int i = 0; i < sb.length(); i++) {
						if (sb.charAt(i) == '\n') {
							len = 0;
						}
						len++;
						if (len % 25 == 0)
							sb.insert(i+1, '\n');
					}
				} else {
					sb = new StringBuffer("地址：" + poiItemDetail.getSnippet()+"\n电话：" + poiItemDetail.getTel()+"\n类型：" + poiItemDetail.getTypeDes());
				}
				// Type-specific lines are added in both cases, after any wrapping, so they are not
				// wrapped.
				sb = appendDetail(poiItemDetail,sb);
				String strContent = sb.toString();
				clickedMarker.setSnippet(strContent);
			}
		} else if (rCode == 27) {
			MessageUtils.showMessage(this, R.string.error_network);
		} else if (rCode == 32) {
			MessageUtils.showMessage(this, R.string.error_key);
		} else {
			MessageUtils.showMessage(this, R.string.error_other);
		}
	}
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		hideProgress();
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// 搜索poi的结果
				if (result.getQuery().equals(poiQuery)) {
					poiResult = result;
					pois = poiResult.getPois();
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
					if (pois != null && pois.size() > 0) {
						poiAdapter=new PoiItemAdapter(this,pois);
						resultList.setAdapter(poiAdapter);
						resultDrawer.animateOpen();
						// Also removes the long-press marker, so the list results become the only
						// markers on the map.
						map.clear();// 清理之前的图标
						poiOverlay = new PoiOverlay(map, pois);
						poiOverlay.removeFromMap();
						poiOverlay.addToMap();
						// Moves and zooms the camera so that all result markers fit on the screen.
						poiOverlay.zoomToSpan();
					} else if (suggestionCities != null&& suggestionCities.size() > 0) {
						// handleSuggestions has an empty body, so in this case nothing is shown to
						// the user.
						handleSuggestions(suggestionCities);
					} else {
						MessageUtils.showMessage(this, R.string.no_result);
					}
				}
			} else {
				MessageUtils.showMessage(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			MessageUtils.showMessage(this, R.string.error_network);
		} else if (rCode == 32) {
			MessageUtils.showMessage(this, R.string.error_key);
		} else {
			MessageUtils.showMessage(this, R.string.error_other);
		}
	}
	/**
	 * Callbacks from the plain Android location listener, which AMapLocationListener extends; they
	 * are left empty because fixes come through the AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {}
	@Override
	public void onProviderDisabled(String provider) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	private void handleSuggestions(List<SuggestionCity> suggestionCityList) {}
	
	private StringBuffer appendDetail(PoiItemDetail poi,StringBuffer sb){
		// Appends three labelled lines for dining, hotel, cinema or scenic places when the
		// matching detail object is present; any other type leaves sb unchanged. It returns the
		// same buffer it was given.
		switch (poi.getDeepType()) {
		case UNKNOWN:
			break;
		case DINING:
			if(poi.getDining()!=null){
				Dining d=poi.getDining();
				sb.append("\n菜系：" + d.getTag() + "\n特色：" + d.getRecommend()+"\n来源："+d.getDeepsrc());
			}
			break;
		case HOTEL:
			if(poi.getHotel()!=null){
				Hotel d=poi.getHotel();
				sb.append("\n价位：" + d.getLowestPrice() + "\n卫生：" + d.getHealthRating()+"\n来源："+d.getDeepsrc());
			}
			break;
		case CINEMA:
			if(poi.getCinema()!=null){
				Cinema d=poi.getCinema();
				sb.append("\n停车：" + d.getParking() + "\n简介：" + d.getIntro()+"\n来源："+d.getDeepsrc());
			}
			break;
		case SCENIC:
			if(poi.getScenic()!=null){
				Scenic d=poi.getScenic();
				sb.append("\n价钱：" + d.getPrice() + "\n推荐：" + d.getRecommend()+"\n来源："+d.getDeepsrc());
			}
			break;
		default:
			break;
		}
		return sb;
	}
	public static LatLng getTargetLatLng(BasicMapActivity activity) {
		// Returns null until a long press or a drag end has set a target.
		return activity.targetLatLng;
	}
}
