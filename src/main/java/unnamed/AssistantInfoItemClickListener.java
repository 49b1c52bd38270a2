/*
 * Routes a tap on a row of the assistant info list to a detail screen. It reads the activity's
 * type and data arrays through static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brivirix.iparty.assistant.AssistantInfoActivity;

public class AssistantInfoItemClickListener implements AdapterView.OnItemClickListener {
	final AssistantInfoActivity activity;

	public AssistantInfoItemClickListener(AssistantInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 类型小于3时打开Party详情，否则打开Order详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Types below 3 index the party array and open party details, while 3 and above use the
		// order array. The row position must lie within that array.
		if (AssistantInfoActivity.getPartyType(activity) < 3) {
			if (AssistantInfoActivity.getPartyArray(activity) != null)
				IntentNavigator.openIpartyInfo(
						activity,
						AssistantInfoActivity.getPartyArray(activity)[position]
								.getIpartyId());
		} else {
			if (AssistantInfoActivity.getOrderArray(activity) != null)
				IntentNavigator.openOrderInfo(
						activity,
						AssistantInfoActivity.getOrderArray(activity)[position]
								.getOrderId());
		}
	}

}
