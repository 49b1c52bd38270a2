/*
 * Opens the owning card's event by the id in its current info, so setInfo must have run before a
 * click.
 */
package unnamed;

import android.view.View;

class EventOpenListener implements View.OnClickListener {
	final EventCardView owner;
	
	EventOpenListener(EventCardView owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		ActivityLauncher.startIpartyInfo(owner.context, owner.info.getIpartyId());
	}
}
