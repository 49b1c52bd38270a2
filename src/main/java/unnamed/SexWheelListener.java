/*
 * Saves the sex picked on a wheel picker by sending a per-key user-info update for the activity's
 * user; only confirm acts, as onChange returns no adapter and cancel does nothing.
 */
package unnamed;

import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.site.SiteUserInfoActivity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;
import com.brivirix.myview.wheelview.WheelView;

public class SexWheelListener implements WheelListener {

	final SiteUserInfoActivity tActivity;
	
	public SexWheelListener(SiteUserInfoActivity activity)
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
		// The label maps to a code: "男" gives 0, "女" gives 1, and any other text keeps the default
		// 2. The code is then sent as a decimal string under userSex.
		int userSex = 2;
		if (selected.equals("男")) {
			userSex = 0;
		}
		else if(selected.equals("女"))
		{
			userSex = 1;
		}
		Personal_setUserInfoByKeyRequest tRequest = new Personal_setUserInfoByKeyRequest();
		tRequest.setUserId(SiteUserInfoActivity.getUserInfo(tActivity).getUserId());
		tRequest.setKey("userSex");
		tRequest.setValue(userSex+"");
		AppContext.getInstance().getDataManager().sendRequest(tRequest, tActivity);
	}

}
