/*
 * Home page header that shows a banner carousel with page dots, the current city and four party
 * counts, and opens city, map and day-filtered screens from its buttons. Construction binds the
 * views, sets up the pager adapter and starts a location request with a 12000 ms timeout. The
 * first non-null fix may replace the city code, stops locating and sends the banner and area
 * requests. Responses return through onSuccess, which either rebuilds the banner and dot views or
 * fills in the counts. Picking another city on the hot-city screen returns through
 * onActivityResult, which sends both requests again for the new code.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lidroid.xutils.util.LogUtils;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyAreaInfoRequst;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyAreaInfoResponse;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyBannerRequst;
import com.brivirix.dataprovider.json.struct.Iparty_getIpartyBannerResponse;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.CarouselPartyInfo;
import com.brivirix.iparty.info.IpartyArea;
import com.brivirix.iparty.iparty.CityIpartyMapActivity;
import com.brivirix.iparty.iparty.HotCityActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeHeaderView extends LinearLayout implements View.OnClickListener, UpdateListener, AMapLocationListener {
	/**
	 * Height in pixels from the last layout pass, set in onLayout; it is 0 until the first layout.
	 */
	private int height;
	ViewPager bannerPager = null;
	TextView cityLabel = null;
	private LinearLayout indicatorLayout = null;
	private RelativeLayout cityLayout;
	private RelativeLayout mapLayout;
	private RelativeLayout todayLayout;
	private RelativeLayout tomorrowLayout;
	private RelativeLayout weekLayout;
	private TextView partyCountText;
	private TextView todayCountText;
	private TextView tomorrowCountText;
	private TextView weekCountText;
	private TextView cityText;
	/**
	 * Banner data for the pager. Each banner response replaces it with a fixed-size list backed by
	 * the response array, and the click and auto-scroll tasks read it.
	 */
	List<CarouselPartyInfo> banners = null;
	/**
	 * Holds one image view per banner, and indicatorViews holds one dot per banner, both at the
	 * same index as in banners.
	 */
	List<View> bannerViews = null;
	List<View> indicatorViews = null;
	private CarouselPagerAdapter bannerAdapter = null;
	boolean locationRequested = false;
	Handler handler = null;
	/**
	 * The auto-scroll and location-timeout tasks hold this header and read its package-private
	 * fields directly.
	 */
	Runnable bannerSwitcher = new BannerAutoScroll(this);
	Runnable locationTimeout = new LocationTimeoutTask(this);
	private LocationManagerProxy locationManager = null;
	/**
	 * The last fix received; LocationTimeoutTask checks whether it is null to decide whether to
	 * stop locating.
	 */
	AMapLocation location;
	/**
	 * City code sent with both home requests. It starts at a fixed default and is replaced by a
	 * location fix that carries a code or by a picked city.
	 */
	private String cityCode = "0571";
	Activity activity;
	/**
	 * The order of these calls matters: views must be bound before initAdapters sets the pager
	 * adapter, and initAdapters must create the handler before startLocating posts the timeout on
	 * it.
	 */
	public HomeHeaderView(Activity activity){
		super(activity);
		this.activity = activity;
		View.inflate(this.activity, R.layout.home_page_header, this);
		bindViews();
		initAdapters();
		startLocating();
	}

	private void initAdapters() {
		handler = new Handler();
		banners = new ArrayList();
		bannerViews = new ArrayList();
		indicatorViews = new ArrayList();
		bannerAdapter = new CarouselPagerAdapter(this);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
	}


	/**
	 * 开始定位
	 */
	private void startLocating() {
		locationManager = LocationManagerProxy.getInstance(activity);
		// Requests updates from the "lbs" provider with a 5000 ms interval and a 10 m distance;
		// the first non-null fix ends locating in onLocationChanged.
		locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		// If no fix has arrived after 12000 ms, LocationTimeoutTask stops locating. That path
		// sends no home data request; the data are then requested only after a city is picked.
		handler.postDelayed(locationTimeout, 12000);//定位超时
	}


	private void bindViews() {
		bannerPager = (ViewPager) findViewById(R.id.banner_pager);
		cityLabel = (TextView) findViewById(R.id.city_label);
		indicatorLayout = (LinearLayout) findViewById(R.id.banner_indicator);
		cityLayout = (RelativeLayout) findViewById(R.id.action_city);
		cityLayout.setOnClickListener(this);
		mapLayout = (RelativeLayout) findViewById(R.id.action_map);
		mapLayout.setOnClickListener(this);
		todayLayout = (RelativeLayout) findViewById(R.id.action_today);
		todayLayout.setOnClickListener(this);
		tomorrowLayout = (RelativeLayout) findViewById(R.id.action_tomorrow);
		tomorrowLayout.setOnClickListener(this);
		weekLayout = (RelativeLayout) findViewById(R.id.action_weekend);
		weekLayout.setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.city_name_text);
		partyCountText = (TextView) findViewById(R.id.action_city_count);
		todayCountText = (TextView) findViewById(R.id.action_today_count);
		tomorrowCountText = (TextView) findViewById(R.id.action_tomorrow_count);
		weekCountText = (TextView) findViewById(R.id.action_weekend_count);
	}

	@Override
	public void onRequestStart() {
	}


	/**
	 * Sends the banner request and the area request for the current cityCode; each answer comes
	 * back on its own through onSuccess or onFailure.
	 */
	private void requestHomeData() {
		AppContext appContext = AppContext.getInstance();
		Iparty_getIpartyBannerRequst requst = new Iparty_getIpartyBannerRequst();
		requst.setOs("android");
		requst.setUserId(appContext.loadUserId());
		requst.setCityNum(cityCode);
		appContext.getDataManager().sendRequest(requst,this);
		Iparty_getIpartyAreaInfoRequst areaRequst = new Iparty_getIpartyAreaInfoRequst();
		areaRequst.setUserId(appContext.loadUserId());
		areaRequst.setCityNum(cityCode);
		appContext.getDataManager().sendRequest(areaRequst,this);
	}
	/**
	 * Detaches this listener and destroys the proxy, then drops the reference so that repeated
	 * calls do nothing.
	 */
	final void stopLocating(){
		//销毁定位客户端，同时销毁本地定位服务。
		if(locationManager != null){
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	public void onActivityResult(int reqCode, int resCode, Intent data) {
		// The hot-city screen reports a pick with its requestCode as the result code, so resCode,
		// not reqCode, is compared against it.
		if (resCode == HotCityActivity.requestCode) {
			if(data != null){
				String cityID = data.getStringExtra("cityId");
				String cityName = data.getStringExtra("cityName");
				this.cityText.setText(cityName);
				cityCode = cityID;
				requestHomeData();
			}
		}
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		String action = event.getRequest().getAction();
		// Responses are told apart by comparing the request's action with the action of a fresh
		// request of each type.
		if(action.equals(new Iparty_getIpartyBannerRequst().getAction())){
			Iparty_getIpartyBannerResponse bannerResponse = (Iparty_getIpartyBannerResponse) event.getResponse();
			banners = Arrays.asList(bannerResponse.getDetails());
			// Old views and dots are cleared before one of each is rebuilt per banner. For
			// example, 3 banners give 3 image views, whose click listeners are bound to indexes 0,
			// 1 and 2, and 3 dots.
			bannerViews.removeAll(bannerViews);
			indicatorViews.removeAll(indicatorViews);
			indicatorLayout.removeAllViews();
			for (int i = 0; i < banners.size(); i++) {
				ImageView imgView = new ImageView(activity);
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				imgView.setOnClickListener(new BannerClickListener(this,i));
				bannerViews.add(imgView);
				View indicator = new View(activity);
				// Each dot is 20 by 6 pixels with 3 pixel side margins and starts with the normal
				// drawable.
				LayoutParams layout = new LayoutParams(20, 6);
				layout.setMargins(3, 0, 3, 0);
				indicator.setLayoutParams(layout);
				indicator.setBackgroundResource(R.drawable.dot_indicator_normal);
				indicatorLayout.addView(indicator);
				indicatorViews.add(indicator);
			}
			// The pager adapter is told the pages changed only once every banner has its view.
			bannerAdapter.notifyDataSetChanged();
		}else if(action.equals(new Iparty_getIpartyAreaInfoRequst().getAction())){
			Iparty_getIpartyAreaInfoResponse areaResponse = (Iparty_getIpartyAreaInfoResponse) event.getResponse();
			IpartyArea ipartyArea = areaResponse.getDetails();
			// A null area leaves the four counts as they were.
			if(ipartyArea != null){
				partyCountText.setText(ipartyArea.getPartyNum()+"");
				todayCountText.setText(ipartyArea.getTodayParty()+"");
				tomorrowCountText.setText(ipartyArea.getTomorrowParty()+"");
				weekCountText.setText(ipartyArea.getWeekParty()+"");
			}
		}

	}

	@Override
	public void onFailure(String msg) {
		// Failure messages are shown only to logged-in users; otherwise they are dropped.
		if ( AppContext.getInstance().isLoggedIn()) {
			ToastUtils.showShortToast(activity, msg);
		}
	}
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		height = b - t;
	}
	public int getThisHeight() {
		return height;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The map button passes ipartyType 0, and the today, tomorrow and weekend buttons pass 1,
		// 2 and 3 to startCityIparty; the map and day buttons all pass the current cityCode.
		switch (v.getId()) {
		case R.id.action_city:
			intent = new Intent(activity, HotCityActivity.class);
			// The city button sends the city name shown on screen and waits for a result, which
			// onActivityResult handles.
			intent.putExtra(HotCityActivity.cityExtraKey, cityText.getText().toString());
			activity.startActivityForResult(intent, HotCityActivity.requestCode);
			break;
		case R.id.action_map:
			intent = new Intent(activity, CityIpartyMapActivity.class);
			intent.putExtra("ipartyType",0);
			intent.putExtra("cityNum", cityCode);
			activity.startActivity(intent);
			break;
		case R.id.action_today:
			ActivityLauncher.startCityIparty(activity, 1, cityCode);
			break;
		case R.id.action_tomorrow:
			ActivityLauncher.startCityIparty(activity, 2, cityCode);
			break;
		case R.id.action_weekend:
			ActivityLauncher.startCityIparty(activity, 3, cityCode);
			break;
		}
	}


	/**
	 * This platform-listener overload does nothing; updates arrive through the AMapLocation
	 * overload.
	 */
	public void onLocationChanged(Location location) {
	}

	public void onLocationChanged(AMapLocation location) {
		if(location != null){
			this.location = location;


			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			// This local cityCode shadows the field. It holds the fix's code from the location
			// extras and stays empty when there are no extras.
			String cityCode = "";
			String desc = "";
			Bundle bundle = location.getExtras();
			if(bundle != null){
				cityCode = bundle.getString("citycode");
				desc = bundle.getString("desc");
			}

			// This text is built only for the log line below.
			String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米"
					+ "\n定位方式:" + location.getProvider() + "\n定位时间:" + MapUtils.formatTime(location.getTime())
					+ "\n城市编码:"+cityCode+"\n位置描述:"+desc
					+ "\n省:" + location.getProvince() + "\n市:" + location.getCity() + "\n区(县):"+location.getDistrict()
					+ "\n区域编码:" + location.getAdCode());

			// Replaces the default or picked code with the fix's code when the fix has one.
			if(cityCode != null && cityCode.length() > 0){
				this.cityCode = cityCode;
				cityText.setText(location.getCity());
			}
			LogUtils.i(str);

			// Locating stops after the first non-null fix, so the home data are requested once per
			// location run.
			stopLocating();
			requestHomeData();
		}
	}


	public void onProviderDisabled(String provider) {

	}


	public void onProviderEnabled(String provider) {

	}


	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
