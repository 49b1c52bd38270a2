/*
 * Callback taking a title, URL and position, plus a reset.
 */
package unnamed;

public interface PhotoInfoListener {

    public void setPhotoInfo(String title, String url, int position);

    public void resetPhotoView();
}
