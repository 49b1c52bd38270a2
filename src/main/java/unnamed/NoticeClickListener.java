package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens a screen for the row's notice according to its event type, passing the event id. Types 0,
 * 1 and 4 each call a different IntentNavigator method, and any other type does nothing.
 */
class NoticeClickListener implements OnClickListener {
	final NoticeItemView itemView;

	NoticeClickListener(NoticeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		switch (itemView.notice.getEventType()) {
		case 0:
			IntentNavigator.openIpartyInfo(itemView.context,
					itemView.notice.getEventId());
			break;
		case 1:
			IntentNavigator.openIshareInfo(itemView.context,
					itemView.notice.getEventId());
			break;
		case 4:
			IntentNavigator.openPersonal(itemView.context,
					itemView.notice.getEventId());
			break;

		default:
			break;
		}
	}
}
