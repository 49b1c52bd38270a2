/*
 * Handles a tap on a selected-card overlay in a multi-photo vote, whose tag is the photo index. A
 * first vote stores the choice and shows the total plus one; after updateVoteProgress, every
 * overlay hides, every circle shows and the vote is sent.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.brivirix.myui.CircleProgress;

import java.util.Iterator;

class VoteClickListener implements OnClickListener {
	VoteClickListener(IshareEventView eventView) {
		this.view = eventView;
	}

	public void onClick(View clicked) {
		int i = Integer.parseInt(clicked.getTag().toString());
		if (view.votedIndex == -1){
			view.info.setEventIsVote(i);
			view.setVote(view.info.getEventVoteNumber() + 1);
		}
		view.votedIndex = i;

		view.updateVoteProgress(view.votedIndex, true);

		Iterator overlayIterator = view.voteOverlays.iterator();
		while (overlayIterator.hasNext())
			((ImageView) overlayIterator.next())
					.setVisibility(View.INVISIBLE);
		Iterator progressIterator = view.progressViews.iterator();
		while (progressIterator.hasNext())
			((CircleProgress) progressIterator.next())
					.setVisibility(View.VISIBLE);
		view.sendVote(view.votedIndex);
	}

	IshareEventView view;
}
