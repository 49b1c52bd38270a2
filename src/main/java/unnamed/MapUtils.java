/*
 * Small map helpers: one converts a search-service LatLonPoint into a map LatLng, and the other
 * formats epoch milliseconds as a date-time string.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MapUtils {
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static String formatTime(long time) {
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls. The default time zone applies.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return df.format(new Date(time));
    }
}
