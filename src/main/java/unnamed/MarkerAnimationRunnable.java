/*
 * Animates a map marker between two points by setting a blended position and reposting itself on
 * the given handler.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.brivirix.iparty.map.BasicMapActivity;

public class MarkerAnimationRunnable implements Runnable {
    final BasicMapActivity activity;
    private final long startTime;
    private final Interpolator interpolator;
    private final LatLng targetPosition;
    private final Marker marker;
    private final Handler handler;

    public MarkerAnimationRunnable(BasicMapActivity activity, long startTime, Interpolator interpolator, LatLng targetPosition, Marker marker, Handler handler) {
        this.activity = activity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.targetPosition = targetPosition;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        // moves the marker over 1.5 s, reposting every 16 ms until done
        float t = this.interpolator.getInterpolation(((float) (SystemClock.uptimeMillis() - this.startTime)) / 1500.0f);
        // Weights the activity's getTargetLatLng by t and the constructor's targetPosition by 1 -
        // t, so the marker starts at targetPosition and ends at the activity's point, at the
        // midpoint when t = 0.5. The activity's point is read again on every frame.
        double lng = (BasicMapActivity.getTargetLatLng(this.activity).longitude * ((double) t)) + ((1.0f - t) * this.targetPosition.longitude);
        double lat = (BasicMapActivity.getTargetLatLng(this.activity).latitude * ((double) t)) + ((1.0f - t) * this.targetPosition.latitude);
        this.marker.setPosition(new LatLng(lat, lng));
        // Reposting stops once the interpolated value reaches 1.0 or more.
        if (((double) t) < 1.0d) {
            this.handler.postDelayed(this, 16);
        }
    }
}
