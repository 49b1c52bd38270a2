/*
 * Holds the ImageView of one face cell so a recycled cell skips the view lookup.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 表情缓存
 *
 */
public class FaceViewHolder {

	ImageView image;
}
