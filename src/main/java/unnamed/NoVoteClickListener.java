/*
 * Handles a tap on the right circle of a single-photo vote: picks choice 1 (no), moves the vote
 * locally, then sends it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class NoVoteClickListener implements OnClickListener {
	NoVoteClickListener(IshareEventView eventView) {
		this.view = eventView;
	}

	public void onClick(View view1) {
		view.votedIndex = 1;
		view.updateVoteProgress(view.votedIndex, true);
		view.sendVote(view.votedIndex);
	}

	IshareEventView view;
}
