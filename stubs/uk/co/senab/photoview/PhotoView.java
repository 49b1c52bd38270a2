// Stand-in for PhotoView (uk.co.senab.photoview): written from this app's calls; a plain
// ImageView with the two usual constructors, without pinch-zoom.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
