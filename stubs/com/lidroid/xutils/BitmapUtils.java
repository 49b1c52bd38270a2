// Stand-in for xUtils 2.x BitmapUtils: written from this app's calls; display() loads the image
// (http/https through HttpURLConnection, or a local file path / file:// uri) on a background
// thread, decodes it with BitmapFactory (scaled down to the max size) and, on the main thread,
// sets it on the ImageView (or as the background of another view), or hands it to the callback
// if one is given. A small in-memory cache is shared by all instances; a view only gets the result
// of the last uri asked for it.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
	private static final int TIMEOUT_MS = 15000;

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BitmapUtils-load");
			t.setDaemon(true);
			return t;
		}
	});

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	/** The last uri asked for each view; only touched under its own lock. */
	private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

	private final Context context;
	private int maxWidth;
	private int maxHeight;

	public BitmapUtils(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		this.maxWidth = dm.widthPixels;
		this.maxHeight = dm.heightPixels;
	}

	public void configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public void display(View container, String uri) {
		display(container, uri, null);
	}

	public void display(final View container, final String uri, final BitmapLoadCallBack callBack) {
		if (container == null) {
			return;
		}
		synchronized (PENDING) {
			PENDING.put(container, uri);
		}
		if (uri == null || uri.length() == 0) {
			deliver(container, uri, null, null, callBack);
			return;
		}
		final int w = maxWidth;
		final int h = maxHeight;
		final String key = uri + "#" + w + "x" + h;
		Bitmap cached = CACHE.get(key);
		if (cached != null) {
			deliver(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
			return;
		}
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(readBytes(uri), w, h);
				} catch (IOException e) {
					Log.w(TAG, "cannot load " + uri + ": " + e);
				} catch (OutOfMemoryError e) {
					Log.w(TAG, "out of memory decoding " + uri);
				}
				if (bitmap != null) {
					CACHE.put(key, bitmap);
				}
				final Bitmap result = bitmap;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						deliver(container, uri, result, BitmapLoadFrom.URI, callBack);
					}
				});
			}
		});
	}

	/** Runs on the main thread, or straight from display() when the answer is already known. */
	private void deliver(final View container, final String uri, final Bitmap bitmap,
			final BitmapLoadFrom from, final BitmapLoadCallBack callBack) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					deliver(container, uri, bitmap, from, callBack);
				}
			});
			return;
		}
		synchronized (PENDING) {
			String latest = PENDING.get(container);
			if (latest == null ? uri != null : !latest.equals(uri)) {
				// The view was asked for another uri in the meantime.
				return;
			}
			PENDING.remove(container);
		}
		if (bitmap == null) {
			if (callBack != null) {
				callBack.onLoadFailed(container, uri, null);
			}
			return;
		}
		if (callBack != null) {
			callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), from);
		} else if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			setBackground(container, new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	@SuppressWarnings("deprecation")
	private static void setBackground(View view, BitmapDrawable drawable) {
		view.setBackgroundDrawable(drawable);
	}

	private static byte[] readBytes(String uri) throws IOException {
		String lower = uri.toLowerCase();
		InputStream in;
		HttpURLConnection conn = null;
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setInstanceFollowRedirects(true);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				conn.disconnect();
				throw new IOException("HTTP " + code);
			}
			in = conn.getInputStream();
		} else {
			String path = lower.startsWith("file://") ? uri.substring("file://".length()) : uri;
			in = new FileInputStream(new File(path));
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			return buf.toByteArray();
		} finally {
			in.close();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		int sample = 1;
		if (maxWidth > 0 && maxHeight > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
			while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
				sample *= 2;
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}
}
