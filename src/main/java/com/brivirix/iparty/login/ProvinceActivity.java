/*
 * Shows the province list. A tap opens CityActivity with the row position as "provinceId" and
 * request code 10. The chosen city is passed back to this screen's caller with result code 10;
 * when no data comes back, the fixed default name and id 3024 are returned instead. The back
 * button also returns that default.
 */
package com.brivirix.iparty.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import unnamed.ProvinceAdapter;

public class ProvinceActivity extends Activity implements AdapterView.OnItemClickListener{
	@ViewInject(R.id.home_title_text)
    private TextView titleView;
	@ViewInject(R.id.ListView)
	private ListView provinceList;
	
	private ProvinceAdapter provinceAdapter;
	
	@OnClick({R.id.ibt_topleft})
	public void btnClick(View v){
		switch (v.getId()) {
		case R.id.ibt_topleft://返回
			Intent intent=new Intent();
			// Back returns the default city rather than cancelling, so the caller always gets a
			// city.
			intent.putExtra("cityName", "杭州");
			intent.putExtra("cityId", 3024);
			setResult(10, intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}
	
	private void initProvinceList(){
		titleView.setText("省份");
		provinceAdapter=new ProvinceAdapter(ProvinceActivity.this);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		ViewUtils.inject(this);
		initProvinceList();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent;
		intent=new Intent(ProvinceActivity.this,CityActivity.class);
		// The row position itself becomes the provinceId that CityActivity passes to RegionCodes.
		intent.putExtra("provinceId",position);
		startActivityForResult(intent,10);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10 is handled and resultCode is ignored; data is null when
		// CityActivity closes through its back button.
		switch (requestCode) {
		case 10:
			Intent intent=new Intent();
			if(data==null){
				intent.putExtra("cityName", "杭州");
				intent.putExtra("cityId", 3024);
			}else{
				intent.putExtra("cityName", data.getStringExtra("cityName"));
				// If cityId is absent, 3024 is used.
				intent.putExtra("cityId", data.getIntExtra("cityId", 3024));
			}
			setResult(10, intent);
			finish();
			break;
		}
	}
}
