/*
 * Saves an age picked on a wheel picker by sending a per-key user-info update for the activity's
 * user; only confirm acts, as onChange returns no adapter and cancel does nothing.
 */
package unnamed;

import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteUserInfoActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;
import com.brivirix.myview.wheelview.WheelView;

public class AgeWheelListener implements WheelListener {

	final SiteUserInfoActivity tActivity;
	
	public AgeWheelListener(SiteUserInfoActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public WheelAdapter onChange(WheelView wv, int oldIndex, int newIndex) {
		return null;
	}

	@Override
	public void cancel() {
	}

	@Override
	public void confirm(String selected) {
		// The selected wheel text goes out unchanged as the userAge value, and the activity is
		// handed to sendRequest along with the request.
		Personal_setUserInfoByKeyRequest tRequest = new Personal_setUserInfoByKeyRequest();
		tRequest.setUserId(SiteUserInfoActivity.getUserInfo(tActivity).getUserId());
		tRequest.setKey("userAge");
		tRequest.setValue(selected);
		AppContext.getInstance().getDataManager().sendRequest(tRequest, tActivity);
	}

}
