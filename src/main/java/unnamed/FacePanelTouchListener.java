package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Consumes each ACTION_MOVE on the views it is set on and lets all other actions through, so taps
 * still reach the item click listener.
 */
class FacePanelTouchListener implements OnTouchListener {
	final FacePanel2 panel;

	FacePanelTouchListener(FacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			return false;
		}
	}
}
