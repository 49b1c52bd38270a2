package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Pinch steps of a ScaleGestureHandler: each step's factor is multiplied into the handler's
 * scale.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleGestureHandler handler;

	ScaleListener(ScaleGestureHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		// A detector can report NaN or infinity for a degenerate pinch; such a step is not taken.
		if (Float.isNaN(factor) || Float.isInfinite(factor)) {
			return false;
		}
		handler.scale *= factor;
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
