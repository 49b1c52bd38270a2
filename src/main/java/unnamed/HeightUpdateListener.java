package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.brivirix.iparty.imessage.ImessageFragment;

/**
 * On each animation frame, writes the animated integer into the given layout params as the height
 * and reapplies them, so the target view resizes step by step.
 */
public class HeightUpdateListener implements AnimatorUpdateListener {
	final ImessageFragment fragment;
	private final LayoutParams layoutParams;
	private final View targetView;

	public HeightUpdateListener(ImessageFragment imessageFragment,
			LayoutParams layoutParams, View itemLayout) {
		fragment = imessageFragment;
		this.layoutParams = layoutParams;
		this.targetView = itemLayout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator arg0) {
		// The animator must produce Integer values; any other value type makes this cast fail.
		layoutParams.height = (Integer) (arg0.getAnimatedValue());
		targetView.setLayoutParams(layoutParams);
	}

}
