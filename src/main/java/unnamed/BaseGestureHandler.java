package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Touch handling for a zoomable image: follows one finger and tells a drag from a tap by the
 * system touch slop. Subclasses add pinch scaling; the accumulated zoom is kept in scale.
 */
class BaseGestureHandler {

	/** Distance in pixels a finger must move before the touch counts as a drag. */
	final float touchSlop;

	/** Accumulated zoom, 1 at the start; the scale listener multiplies each pinch step in. */
	float scale = 1f;

	/** Total movement of the current drag, in pixels. */
	float dragX, dragY;

	boolean dragging;
	private float lastX, lastY;

	BaseGestureHandler(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** No pinch in the base handler. */
	public boolean isScaleInProgress() {
		return false;
	}

	/**
	 * Tracks the first finger: down starts, move adds to the drag once past the slop (and never
	 * while a pinch runs), up and cancel end it. Always consumes the event.
	 */
	public boolean handleTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			dragX = 0;
			dragY = 0;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - lastX;
			float dy = ev.getY() - lastY;
			if (!dragging) {
				dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (dragging && !isScaleInProgress()) {
				dragX += dx;
				dragY += dy;
				lastX = ev.getX();
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return true;
	}
}
