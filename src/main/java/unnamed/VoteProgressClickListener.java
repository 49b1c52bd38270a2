/*
 * Handles a tap on a progress circle of a multi-photo vote: the tag gives the photo index, and the
 * vote moves there locally and is sent.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class VoteProgressClickListener implements OnClickListener {
	VoteProgressClickListener(IshareEventView eventView) {
		this.view = eventView;
	}

	public void onClick(View clicked) {
		
		int i = Integer.parseInt(clicked.getTag().toString());
		view.votedIndex = i;

		view.updateVoteProgress(view.votedIndex, true);
		view.sendVote(view.votedIndex);
	}

	IshareEventView view;
}
