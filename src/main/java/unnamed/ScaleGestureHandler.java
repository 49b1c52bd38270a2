/*
 * Adds pinch detection to BaseGestureHandler. Every touch first goes to a ScaleGestureDetector
 * that reports to a ScaleListener, then to the base handler, whose result is returned.
 * isScaleInProgress reports the detector's state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
class ScaleGestureHandler extends BaseGestureHandler {
    public ScaleGestureHandler(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
    }

    /**
     * Field initializers run before the constructor body, so gestureListener already exists when
     * the detector is built.
     */
    private final ScaleGestureDetector.OnScaleGestureListener gestureListener = new ScaleListener(this);
    private final ScaleGestureDetector scaleDetector;

    @Override
    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean handleTouch(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.handleTouch(ev);
    }
}
