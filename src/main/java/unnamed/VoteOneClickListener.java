/*
 * Records a vote for option 1 on an IshareEventView, shows the progress views in place of the
 * overlays and sends the vote.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brivirix.myui.CircleProgress;

class VoteOneClickListener implements View.OnClickListener {
    final IshareEventView owner;

    VoteOneClickListener(IshareEventView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only a first vote, marked by -1, sets eventIsVote and passes the count plus one to
        // setVote. With 10 votes it passes 11, and a later switch from option 0 keeps that count.
        if (this.owner.votedIndex == -1) {
            this.owner.info.setEventIsVote(1);
            this.owner.setVote(this.owner.info.getEventVoteNumber() + 1);
        }
        this.owner.votedIndex = 1;
        this.owner.updateVoteProgress(this.owner.votedIndex, true);
        for (ImageView overlay : this.owner.voteOverlays) {
            overlay.setVisibility(View.INVISIBLE);
        }
        for (CircleProgress progress : this.owner.progressViews) {
            progress.setVisibility(View.VISIBLE);
        }
        this.owner.sendVote(this.owner.votedIndex);
    }
}
