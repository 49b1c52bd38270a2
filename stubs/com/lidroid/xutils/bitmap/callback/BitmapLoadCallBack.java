// Stand-in for xUtils 2.x BitmapLoadCallBack: written from this app's calls; used raw, with View
// containers. When a callback is given to BitmapUtils.display, the callback shows the bitmap.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack {

	public BitmapLoadCallBack() {
	}

	public abstract void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from);

	public abstract void onLoadFailed(View container, String uri, Drawable drawable);
}
