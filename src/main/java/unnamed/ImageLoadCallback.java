/*
 * Load callback for an image details screen. A completed load puts the bitmap into the target
 * view, which must be a ZoomImageView because both callbacks cast to it. A failed load goes to
 * showDrawable, which does nothing, so the view keeps whatever it showed before.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.brivirix.iparty.ishare.ImageDetailsActivity;
import com.brivirix.myview.myimageview.ZoomImageView;

public class ImageLoadCallback extends BitmapLoadCallBack {
	final ImageDetailsActivity activity;

	public ImageLoadCallback(ImageDetailsActivity activity){
		this.activity=activity;
	}
	
	public void showBitmap(ZoomImageView container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// Only the bitmap is applied. The config and the load source are not used.
		container.setImageBitmap(bitmap);
	}

	public void showDrawable(ZoomImageView container, String uri, Drawable drawable) {
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom loadedFrom) {
		showBitmap((ZoomImageView) container, uri, bitmap, config, loadedFrom);
	}

	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		showDrawable((ZoomImageView) container, uri, drawable);
	}
}
