/*
 * Each draw renders the ImageView's normal output into an off-screen ARGB bitmap, keeps only the
 * pixels under the subclass mask, and copies the result to the screen. The mask and layer bitmaps
 * are built lazily in onDraw and are recycled whenever the size changes or the view leaves its
 * window, so both are rebuilt at the current size.
 */
package com.brivirix.myview.myimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带遮罩的图片控件：图片先画到一张离屏位图上，再用子类 createMask() 给出的遮罩
 * 以 DST_IN 方式裁剪，只留下遮罩不透明的部分（如 CircularImage 的圆形）。
 */
public abstract class MaskedImage extends ImageView {

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Bitmap mask;
	private Bitmap layer;
	private Canvas layerCanvas;

	public MaskedImage(Context context) {
		super(context);
		initPaint();
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		// DST_IN keeps the layer's pixels scaled by the mask's alpha, so the transparent areas of
		// the mask erase the image.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	/**
	 * 生成与控件同尺寸的遮罩位图，不透明的部分即图片显示的部分。只在控件有尺寸后调用。
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The old bitmaps have the old size; dropping them makes onDraw rebuild both at w by h.
		releaseBitmaps();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		releaseBitmaps();
	}

	private void releaseBitmaps() {
		if (mask != null) {
			mask.recycle();
			mask = null;
		}
		if (layer != null) {
			layer.recycle();
			layer = null;
		}
		layerCanvas = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth();
		int h = getHeight();
		if (drawable == null || w <= 0 || h <= 0) {
			return;
		}
		if (mask == null || mask.isRecycled()) {
			mask = createMask();
		}
		// If the subclass gives no mask, the image is drawn unmasked straight to the screen.
		if (mask == null) {
			super.onDraw(canvas);
			return;
		}
		if (layer == null || layer.isRecycled()) {
			layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			layerCanvas = new Canvas(layer);
		}
		// The layer is reused between frames, so it is cleared first or the previous frame's
		// pixels would show through.
		layer.eraseColor(Color.TRANSPARENT);
		// ImageView 按 scaleType 把图片画进离屏位图，再只保留遮罩覆盖的部分
		super.onDraw(layerCanvas);
		layerCanvas.drawBitmap(mask, 0, 0, maskPaint);
		// Drawn at the scroll offset because the view's canvas is translated by the scroll, which
		// puts the layer over the visible area.
		canvas.drawBitmap(layer, getScrollX(), getScrollY(), null);
	}
}
