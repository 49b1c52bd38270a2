package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.brivirix.iparty.imessage.ImessageFragment;

/**
 * Runs when a removal animation ends. It deletes the row at the stored position from the
 * fragment's item list, refreshes the fragment's adapter, then undoes the alpha, horizontal shift
 * and height changes on the row view.
 */
public class ItemRemoveListener extends AnimatorListenerAdapter {
	final ImessageFragment fragment;
	private final int position;
    private final View itemView;
    private final int originalHeight;

	public ItemRemoveListener(ImessageFragment imessageFragment, int position,
			View itemView, int originalHeight) {
		fragment = imessageFragment;
		this.position = position;
		this.itemView = itemView;
		this.originalHeight = originalHeight;
	}

	@Override
    public void onAnimationEnd(Animator animation) {
        // The position is fixed when the listener is created, so it names the row that was there
        // at animation start.
        ImessageFragment.getItems(fragment).remove(position);

        ImessageFragment.getAdapter(fragment).notifyDataSetChanged();
        // Don't forget to restore changed props back
        ViewHelper.setAlpha(itemView, 1.0f);
        ViewHelper.setTranslationX(itemView, 0);
        // The list recycles this view for other rows, so the height saved before collapsing is
        // written back.
        LayoutParams lp = itemView.getLayoutParams();
        lp.height = originalHeight;
        itemView.setLayoutParams(lp);
    }
}
