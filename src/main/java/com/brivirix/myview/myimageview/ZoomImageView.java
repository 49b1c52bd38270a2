/*
 * Shows a drawable through an image matrix that starts as a centred fit (baseScale) and is changed
 * only by uniform scaling and translation. Two-finger pinches reach zoomBy through
 * ZoomScaleListener, which clamps the scale between baseScale and four times it, and single-finger
 * moves pan only while zoomed. Each change is followed by keepInBounds, so the image is centred on
 * an axis where it is smaller than the view and leaves no gap on an axis where it is larger.
 * Setting a bitmap or drawable, or a size change, resets the matrix through fitImage.
 */
package com.brivirix.myview.myimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可双指缩放的图片控件：图片先按控件大小居中适配，双指缩放（最大 4 倍），
 * 放大后单指拖动查看，缩回原大小时重新居中。
 */
public class ZoomImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private Matrix imageMatrix;
	private ScaleGestureDetector scaleDetector;
	private final float[] matrixValues = new float[9];
	private float baseScale = 1f;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public ZoomImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		imageMatrix = new Matrix();
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		// MATRIX scale type makes ImageView draw with the matrix set here instead of fitting the
		// image itself.
		setScaleType(ScaleType.MATRIX);
		fitImage();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * 把图片缩放到完整放进控件并居中，作为缩放的起点。
	 */
	private void fitImage() {
		// ImageView 的构造过程中可能已经设置图片，此时本类字段尚未初始化
		if (imageMatrix == null) {
			return;
		}
		Drawable d = getDrawable();
		int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
		imageMatrix.reset();
		if (d == null || viewW <= 0 || viewH <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			// Without a drawable or a measured size the matrix stays identity and 1 counts as the
			// fitted scale.
			baseScale = 1f;
			setImageMatrix(imageMatrix);
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// The smaller ratio makes the whole image fit: a 2000x1000 image in a 1000x1000 area gets
		// min(0.5, 1.0) = 0.5, giving 1000x500, which the next step shifts down by (1000 - 500) /
		// 2 = 250.
		baseScale = Math.min((float) viewW / dw, (float) viewH / dh);
		imageMatrix.postScale(baseScale, baseScale);
		imageMatrix.postTranslate((viewW - dw * baseScale) / 2f, (viewH - dh * baseScale) / 2f);
		setImageMatrix(imageMatrix);
	}

	/**
	 * 当前相对原图的缩放比例。
	 */
	public float getScale() {
		imageMatrix.getValues(matrixValues);
		// Reading only the x scale is enough because every scale applied is the same on both axes;
		// the value is relative to the drawable's intrinsic pixels, not to the fitted size.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 是否已经放大（超过适配大小）。
	 */
	public boolean isZoomed() {
		// The 1% margin absorbs rounding after zooming back to baseScale, so a fully zoomed-out
		// image counts as not zoomed.
		return getScale() > baseScale * 1.01f;
	}

	void zoomBy(float factor, float focusX, float focusY) {
		if (getDrawable() == null) {
			return;
		}
		float scale = getScale();
		float target = scale * factor;
		// The clamp rewrites the factor: with baseScale 0.5, scale 1.8 and factor 1.5 the target
		// 2.7 exceeds 2.0, so the factor becomes 2.0 / 1.8 and the result is exactly 2.0.
		if (target > baseScale * MAX_ZOOM) {
			factor = baseScale * MAX_ZOOM / scale;
		} else if (target < baseScale) {
			factor = baseScale / scale;
		}
		imageMatrix.postScale(factor, factor, focusX, focusY);
		// Zooming about the fingers' focus can push an edge inward, so the image is re-clamped
		// before it is shown.
		keepInBounds();
		setImageMatrix(imageMatrix);
	}

	/**
	 * 图片比控件小的方向居中，比控件大的方向不留空边。
	 */
	private void keepInBounds() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		imageMatrix.mapRect(rect);
		float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
		float dx = 0;
		float dy = 0;
		if (rect.width() <= viewW) {
			// Smaller than the view on this axis: centre it, e.g. a view 1000 wide and a mapped
			// width of 800 at left 50 gives dx = 100 - 50 = 50.
			dx = (viewW - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			// Larger than the view: pull a left edge that sits inside the view back to 0, or move
			// a right edge that falls short out to the view's width.
			dx = -rect.left;
		} else if (rect.right < viewW) {
			dx = viewW - rect.right;
		}
		if (rect.height() <= viewH) {
			dy = (viewH - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewH) {
			dy = viewH - rect.bottom;
		}
		imageMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		// The scale detector sees every event so it can follow pointers across the whole gesture;
		// the switch below handles only panning and the parent.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			// The parent, such as a pager, is kept from taking the gesture only when the image is
			// already zoomed, so at fit size a horizontal swipe still reaches it.
			requestParentKeep(isZoomed());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger starts a pinch; clearing dragging makes the next single-finger move
			// only reset lastX and lastY instead of jumping.
			dragging = false;
			requestParentKeep(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Pan only with one finger down and no pinch running.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				float x = event.getX();
				float y = event.getY();
				if (dragging && isZoomed()) {
					imageMatrix.postTranslate(x - lastX, y - lastY);
					keepInBounds();
					setImageMatrix(imageMatrix);
				}
				lastX = x;
				lastY = y;
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一根手指后，以剩下那根手指的位置继续拖动
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			requestParentKeep(false);
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private void requestParentKeep(boolean keep) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(keep);
		}
	}

	/**
	 * 双指缩放的回调，把缩放系数交给 ZoomImageView。
	 */
	static class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		final ZoomImageView view;

		ZoomScaleListener(ZoomImageView view) {
			this.view = view;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Returning true makes the detector measure the next factor from this event, so the
			// factors are incremental and multiply into the matrix.
			view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}
}
