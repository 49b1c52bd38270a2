/*
 * Handles a tap in the hot-city list. It looks up the tapped city's area code by name, returns the
 * name and code to the caller, and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivirix.iparty.iparty.HotCityActivity;

public class HotCityItemClickListener implements AdapterView.OnItemClickListener {
	final HotCityActivity activity;

	public HotCityItemClickListener(HotCityActivity activity) {
		this.activity = activity;
	}
	public void onItemClick(AdapterView adapterView, View view, int position,long l) {
		String cityName = (String) HotCityActivity.getCityList(activity).get(position);
		String cityId = RegionCodes.findAreaCode(cityName);
		Intent intent = new Intent();
		intent.putExtra("cityId", cityId);
		intent.putExtra("cityName", cityName);
		// The result code is HotCityActivity.requestCode, which HomeHeaderView.onActivityResult
		// checks for.
		activity.setResult(HotCityActivity.requestCode, intent);
		activity.finish();
	}
}
