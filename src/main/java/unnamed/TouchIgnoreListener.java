/*
 * Consumes move events on a face page so dragging doesn't scroll the grid; other events pass
 * through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoreListener implements View.OnTouchListener {
	final FacePanel panel;

	TouchIgnoreListener(FacePanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
