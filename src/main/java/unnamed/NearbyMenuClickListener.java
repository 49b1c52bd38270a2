/*
 * Handles taps in the sex popup of the nearby page by matching the tapped view's tag against the
 * activity's sex title array. It dismisses that popup after any matched action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.discover.DiscoverNearbyActivity;
import com.brivirix.iparty.nearby.NearbyCustomActivity;

public class NearbyMenuClickListener implements View.OnClickListener {

	final DiscoverNearbyActivity activity;

	public NearbyMenuClickListener(DiscoverNearbyActivity aDiscoverNearbyActivity){
		this.activity=aDiscoverNearbyActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Titles map to filter values out of order: entry 0 gives 0, entry 1 gives 2, entry 2
		// gives 1 and entry 3 gives 3. The array order and the filter codes must therefore be kept
		// in step.
		if (v.getTag().equals(DiscoverNearbyActivity.getSexTitle(activity)[0])) {
			DiscoverNearbyActivity.filterBySex(activity, 0); 
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[1])) {
			DiscoverNearbyActivity.filterBySex(activity, 2); 
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[2])) {
			DiscoverNearbyActivity.filterBySex(activity, 1); 
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[3])) {
			DiscoverNearbyActivity.filterBySex(activity, 3); 
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[4])) {
			// Entry 4 opens the custom nearby screen. Entry 5 has no action beyond closing the
			// popup.
			Intent intent=new Intent(DiscoverNearbyActivity.getActivityContext(activity),NearbyCustomActivity.class);
			DiscoverNearbyActivity.getActivityContext(activity).startActivity(intent);
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[5])) {
		} else if (v.getTag().equals(
				DiscoverNearbyActivity.getSexTitle(activity)[6])) {
			// Entry 6 opens the clear popup over the list view, and NearbyFilterClickListener
			// handles its taps.
			DiscoverNearbyActivity.getClearPop(activity)
					.showAtLocation(DiscoverNearbyActivity.getListView(activity));
		}
		DiscoverNearbyActivity.getSexPop(activity).dismiss();
	}
}
