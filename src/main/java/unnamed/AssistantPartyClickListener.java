/*
 * Tap handler for an AssistantPartyItemView that opens the detail screen of the row's item.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.info.OrderInfo;

class AssistantPartyClickListener implements View.OnClickListener {

	final AssistantPartyItemView itemView;

	AssistantPartyClickListener(AssistantPartyItemView itemView) {
		this.itemView = itemView;
	} // constructor

	@Override
	public void onClick(View v) {
		if (itemView.info != null) {
			// If the row's info is an OrderInfo, this opens order details. For any other type the
			// cast throws, and the catch opens party details by party id instead.
			try {
				OrderInfo info = (OrderInfo) itemView.info;
				IntentNavigator
						.openOrderInfo(itemView.context, info.getOrderId());
			} catch (Exception e) {
				IntentNavigator.openIpartyInfo(itemView.context,
						itemView.info.getIpartyId());
			} // catch
		} // if
	}

} // AssistantPartyClickListener
