/*
 * Handles a tap on the QR screen's popup menu. If the tapped view's tag equals the first menu
 * item, the QR bitmap is saved under a time-stamped name, and in every case the popup is
 * dismissed.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.site.SiteUserInfoQRActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QrSaveClickListener implements OnClickListener {

	final SiteUserInfoQRActivity tActivity;
	
	public QrSaveClickListener(SiteUserInfoQRActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (arg0.getTag().equals(SiteUserInfoQRActivity.getMenuItems(tActivity)[0])) {
			// The timestamp has second precision and is followed by a fixed suffix to form the
			// file name.
			SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);     
			Date   curDate   =   new   Date(System.currentTimeMillis());
			String   str   =   formatter.format(curDate);
			tActivity.saveQrImage(str+"iparty二维码", SiteUserInfoQRActivity.getQrBitmap(tActivity));
		}
		SiteUserInfoQRActivity.getMenuPopup(tActivity).dismiss();
	}

}
