/*
 * Lists the cities of the province given by the "provinceId" extra (default 0) using RegionCodes.
 * Tapping a city saves its name to the "registerInfo" preferences and returns the name and id with
 * result code 10. The back button closes the screen without setting a result.
 */
package com.brivirix.iparty.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import unnamed.RegionCodes;
import unnamed.TextListAdapter;

public class CityActivity extends Activity implements AdapterView.OnItemClickListener{
	@ViewInject(R.id.ListView)
	ListView cityList;
	@ViewInject(R.id.home_title_text)
    private TextView titleView;
	private TextListAdapter cityAdapter;
	/**
	 * cityNames and cityIds are parallel arrays indexed by list position, so onItemClick reads
	 * both with the same index.
	 */
	private String cityNames[];
	private int cityIds[];
	private SharedPreferences register_sp;
	
	private void initViews(){
		titleView.setText("城市");
		register_sp=getSharedPreferences("registerInfo",0);
		Intent intent=getIntent();
		int provinceId=intent.getIntExtra("provinceId", 0);
		cityNames=RegionCodes.getCityNames(provinceId);
		cityIds=RegionCodes.getCityIds(provinceId);
		cityAdapter=new TextListAdapter(CityActivity.this, cityNames);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(this);
	}
	
	@OnClick({R.id.ibt_topleft})
	public void btnClick(View v){
		switch (v.getId()) {
		// No result is set here, so the caller receives null data; ProvinceActivity then falls
		// back to its default city.
		case R.id.ibt_topleft://返回
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		ViewUtils.inject(this);
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// commit writes synchronously, so the name is stored before the result is returned.
		SharedPreferences.Editor editor=register_sp.edit();
		editor.putString("cityName", cityNames[position]);
		editor.commit();
		Intent intent=new Intent();
		intent.putExtra("cityName", cityNames[position]);
		intent.putExtra("cityId", cityIds[position]);
		setResult(10, intent);
		finish();
	}
}
