/*
 * When the clicked option's tag equals the first report option, opens the report screen with the
 * card's event id and report type 1. The menu is dismissed on every click, matched or not.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.ishare.IshareReportActivity;

class ReportClickListener implements View.OnClickListener {
	final EventCardView owner;
	
	ReportClickListener(EventCardView owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getTag().equals(owner.reportOptions[0])) {
			Intent intent=new Intent(owner.context,IshareReportActivity.class);
			intent.putExtra(IshareReportActivity.contentIdKey, owner.info.getIpartyId());
			intent.putExtra(IshareReportActivity.reportEventTypeKey, 1);
			
			owner.context.startActivity(intent);
		}
		
		owner.reportMenu.dismiss();
	}
}
