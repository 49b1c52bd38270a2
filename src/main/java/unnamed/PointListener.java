/*
 * Callback for three orientation angles with a bearing, and for 2D or 3D positions.
 */
package unnamed;

public interface PointListener {
    void onRect(float azimuth, float pitch, float roll, float bearing);
    void onPoint(float latitude, float longitude);
    void onPoint3d(float latitude, float longitude, float altitutde);
}
