/*
 * Opens the detail screen of the banner at a fixed index when its image is clicked. The banner is
 * looked up in the header's banner list as it stands at click time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brivirix.iparty.info.CarouselPartyInfo;

final class BannerClickListener implements View.OnClickListener {
	final HomeHeaderView header;
	private int position = 0;
	public BannerClickListener(HomeHeaderView header, int position){
		this.header = header;
		this.position = position;
	}
	public void onClick(View view) {
		if(view instanceof ImageView){
			CarouselPartyInfo info = header.banners.get(position);
			int ipartyID = info.getIpartyId();
			IntentNavigator.openIpartyInfo(header.activity, ipartyID);
		}
	}

}
