/*
 * Sets the event view's vote back to option 0, redraws the progress and sends that vote. Unlike
 * VoteZeroClickListener, it leaves the vote count, info and overlays untouched.
 */
package unnamed;

import android.view.View;

class ResetVoteClickListener implements View.OnClickListener {
    final IshareEventView owner;

    ResetVoteClickListener(IshareEventView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.votedIndex = 0;
        this.owner.updateVoteProgress(this.owner.votedIndex, true);
        this.owner.sendVote(this.owner.votedIndex);
    }
}
