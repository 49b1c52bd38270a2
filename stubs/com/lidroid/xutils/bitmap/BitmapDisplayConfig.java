// Stand-in for xUtils 2.x BitmapDisplayConfig: written from this app's calls; only used as a
// parameter type of BitmapLoadCallBack.onLoadCompleted, so it carries nothing.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
