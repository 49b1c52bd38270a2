/*
 * Draws a square circular progress indicator: a background (a drawable if one is set, otherwise a
 * filled circle), an arc sweeping with the progress, and a centred percent label.
 * CircleProgressPaints holds the paints, rectangles, start angle, padding and font metrics that
 * onDraw reads. onMeasure sets its stroke width, and onSizeChanged recomputes its rectangles.
 * Progress is clamped to 0..maxProgress and redraws on every set.
 */
package com.brivirix.iparty.ishare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivirix.iparty.R;

import unnamed.CircleProgressPaints;
import unnamed.ProgressAnimator;

public class CircleProgress extends View {

	private ProgressAnimator ringHelper;
	private CircleProgressPaints drawHelper;

	private Drawable drawable;
	private int maxProgress;
	private int mainProgress;
	private int bottomProgress;

	public CircleProgress(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initHelpers();
		
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
				R.styleable.CircleProgressBar);
		// Styleable entries are read by index: 0 is the maximum (default 100), 3 the text colour,
		// 2 the arc colour and 4 the background drawable. The missing-colour default -1 is opaque
		// white.
		maxProgress = typedArray.getInteger(0, 100);
		int mainColor = typedArray.getColor(3, -1);
		int bottomColor = typedArray.getColor(2, -1);
		drawable = typedArray.getDrawable(4);
		drawHelper.setTextColor(mainColor);
		drawHelper.setArcColor(bottomColor);

		typedArray.recycle();
	}

	private void initHelpers(){
		drawHelper = new CircleProgressPaints(this);
		ringHelper = new ProgressAnimator(this);
		// Defaults for views built before the attributes are read. The constructor then overrides
		// maxProgress.
		maxProgress = 100;
		mainProgress = 0;
	}
	
	public void setBottomPaintColor(int color) {
		drawHelper.setFillColor(color);
	}

	public void setMainPaintColor(int color) {
		drawHelper.setArcColor(color);
	}

	public synchronized int getMainProgress() {
		return mainProgress;
	}

	/**
	 * Clamps before redrawing. With maxProgress 100, -5 becomes 0 and 150 becomes 100.
	 */
	public synchronized void setMainProgress(int progress) {
		mainProgress = progress;
		if (mainProgress <= 0)
			mainProgress = 0;
		if (mainProgress >= maxProgress)
			mainProgress = maxProgress;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null) {
			canvas.drawArc(drawHelper.innerRect, 0.0F, 360.0F, true,
					drawHelper.fillPaint);
		} else {
			drawable.draw(canvas);
		}
		// Float division keeps fractions. For 25 of 100 the sweep is 0.25 × 360 = 90 degrees from
		// the helper's start angle.
		float angle = (float) mainProgress / (float) maxProgress * 360F;
		canvas.drawArc(drawHelper.outerRect, drawHelper.startAngle, angle,
				false, drawHelper.arcPaint);

		// x is the centre of the outer rect plus a quarter of the padding. y adds half the text
		// height to half the rect height, so the label sits near the vertical centre.
		float w = drawHelper.outerRect.width() / 2.0F + drawHelper.outerRect.left
				+ drawHelper.padding / 4;
		float h = (drawHelper.fontMetrics.bottom - drawHelper.fontMetrics.top)
				/ 2.0F + drawHelper.outerRect.height() / 2.0F + drawHelper.padding
				/ 4;
		canvas.drawText(mainProgress + "%", w, h, drawHelper.textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// A drawable's minimum size replaces the measure-spec sizes as the wanted size.
		if (drawable != null) {
			int dWidth = drawable.getMinimumWidth();
			int dHeight = drawable.getMinimumHeight();
			width = dWidth;
			height = dHeight;
		}

		// both sides follow the smaller dimension
		if (width < height) {
			height = resolveSize(width, heightMeasureSpec);
			width = resolveSize(width, widthMeasureSpec);
		} else {
			width = resolveSize(height, widthMeasureSpec);
			height = resolveSize(height, heightMeasureSpec);
		}
		setMeasuredDimension(width, height);

		// The stroke is a tenth of the measured width, e.g. 20 for 200. The drawable and padding
		// are inset by that amount on every side.
		int stroke = (int) (1*width / 10D);
		drawHelper.setStrokeWidth(stroke);

		if (drawable != null) {
			drawable.setBounds(stroke, stroke, width - stroke, height - stroke);
		}
		setPadding(stroke, stroke, stroke, stroke);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		drawHelper.updateRects(width, height);
	}

	
	public static int getBottomProgress(CircleProgress cirleProgress) {
		return cirleProgress.bottomProgress;
	}
}
