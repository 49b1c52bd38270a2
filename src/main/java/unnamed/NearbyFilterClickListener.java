/*
 * Handles taps in the clear popup of the nearby page. Only a view tagged with the first clear
 * title, and only when a request sender exists, triggers a request with argument 0; every tap then
 * dismisses the popup.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.discover.DiscoverNearbyActivity;

public class NearbyFilterClickListener implements View.OnClickListener {

	final DiscoverNearbyActivity activity;

	public NearbyFilterClickListener(DiscoverNearbyActivity aDiscoverNearbyActivity){
		this.activity=aDiscoverNearbyActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getTag().equals(DiscoverNearbyActivity.getClearTitle(activity)[0]) && DiscoverNearbyActivity.getRequestSender(activity) != null) {
			DiscoverNearbyActivity.getRequestSender(activity).sendRequest(
					0);
		}
		DiscoverNearbyActivity.getClearPop(activity).dismiss();
	}

}
