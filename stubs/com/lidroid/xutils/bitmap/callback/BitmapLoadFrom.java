// Stand-in for xUtils 2.x BitmapLoadFrom: written from this app's calls; tells
// BitmapLoadCallBack.onLoadCompleted where BitmapUtils got the bitmap.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
