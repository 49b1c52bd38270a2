/*
 * Handles a tap on the account screen's popup menu: a view tagged with the first menu item opens
 * the password activity, and any tap then dismisses the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.site.SiteUserInfoAccountActivity;
import com.brivirix.iparty.site.SiteUserInfoPasswordActivity;

public class SiteUserInfoAccountClickListener implements OnClickListener {

	final SiteUserInfoAccountActivity tActivity;
	
	public SiteUserInfoAccountClickListener(SiteUserInfoAccountActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (arg0.getTag().equals(SiteUserInfoAccountActivity.getMenuItems(tActivity)[0])) {
			Intent tIntent = new Intent(tActivity,SiteUserInfoPasswordActivity.class);
			tActivity.startActivity(tIntent);
		}
		// Dismissal runs after the branch so every menu choice closes the popup.
		SiteUserInfoAccountActivity.getMenuPopup(tActivity).dismiss();
	}

}
