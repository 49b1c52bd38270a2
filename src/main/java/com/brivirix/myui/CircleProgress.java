/*
 * Draws a circular progress indicator with three layers: a background disc or drawable, a
 * clockwise arc whose sweep is mMainCurProgress out of mMaxProgress, and the value with a percent
 * sign in the middle. onMeasure picks the size, stroke width and padding, onSizeChanged hands the
 * final size to CircleAttribute to build its rectangles, and onDraw reads them. startCartoom
 * stores a goal and lets CartoomEngine step the value up to it through setMainProgress, which
 * clamps the value and redraws.
 */
package com.brivirix.myui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.brivirix.iparty.R;

public class CircleProgress extends View
{
	final static int DEFAULT_MAX_VALUE   = 100;
	final static int DEFAULT_PAINT_COLOR = Color.WHITE;
	final static int DEFAULT_INSIDE_VALUE   = 0;
	
	
	private Drawable mBackgroundPicture;
	
	int mGoalProgress;
	private int mMainCurProgress;
	private int mMaxProgress;
	
	private CircleAttribute mCircleAttribute;
	private CartoomEngine mCartoomEngine;

	public CircleProgress(Context context)
	{
		super(context);
		defaultParam();
	}
	
	public CircleProgress(Context context, AttributeSet attr)
	{
		super(context, attr);
		defaultParam();
		
		// Styleable entries are read by index: 0 is the maximum, 2 the arc colour, 3 the text
		// colour and 4 the background drawable.
		TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.CircleProgressBar);

		// maxValue
		mMaxProgress = typedArray.getInteger(0, DEFAULT_MAX_VALUE);
		
		int textPaintColor = typedArray.getColor(3, DEFAULT_PAINT_COLOR);
		int mainPaintColor = typedArray.getColor(2, DEFAULT_PAINT_COLOR);
		
		// When present, this drawable replaces the filled disc in onDraw and makes onMeasure size
		// the view from the drawable's minimum size.
		mBackgroundPicture = typedArray.getDrawable(4);
		
		mCircleAttribute.setTextPaintColor(textPaintColor);
		mCircleAttribute.setMainPaintColor(mainPaintColor);
		
		typedArray.recycle();
	}
	
	
	private void defaultParam()
	{
		// Both helpers keep a reference to this view, and each constructor creates them before
		// applying any attribute.
		mCircleAttribute = new CircleAttribute(this);
		mCartoomEngine   = new CartoomEngine(this);
	
		mMaxProgress = DEFAULT_MAX_VALUE;
		mMainCurProgress = DEFAULT_INSIDE_VALUE;
	}
	
	private void stopCartoom()
	{
		mCartoomEngine.stopCartoom();
	}
	
	public synchronized int getMainProgress()
	{
		return mMainCurProgress;
	}
	
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (mBackgroundPicture == null)
		{
			canvas.drawArc(mCircleAttribute.mBottomOval, 0, 360, true,
					mCircleAttribute.mBottomPaint);
		} else
			mBackgroundPicture.draw(canvas);
		
		// The float cast keeps the division fractional: 25 out of 100 gives a 90-degree sweep from
		// the top.
		float sweepAngle = 360 * ((float) mMainCurProgress / mMaxProgress);

		canvas.drawArc(mCircleAttribute.mRoundOval,
				mCircleAttribute.mDrawPos,
				sweepAngle, false,
				mCircleAttribute.mMainPaints);

		float x = mCircleAttribute.mRoundOval.width() / 2f + mCircleAttribute.mRoundOval.left + mCircleAttribute.mSidePaintInterval / 4;
		float y = (mCircleAttribute.fontMetrics.bottom - mCircleAttribute.fontMetrics.top) / 2f
				+ mCircleAttribute.mRoundOval.height() / 2f + mCircleAttribute.mSidePaintInterval / 4;

		canvas.drawText(mMainCurProgress + "%", x, y, mCircleAttribute.mTextPaint);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		if  ( mBackgroundPicture != null ) 
		{
			measureWidth  = mBackgroundPicture.getMinimumWidth();
			measureHeight = mBackgroundPicture.getMinimumHeight();
		}
		// 宽和高都取小值
		if (measureWidth < measureHeight)
		{
			int minSize = measureWidth;
			measureWidth = resolveSize(minSize, widthMeasureSpec);
			measureHeight = resolveSize(minSize, heightMeasureSpec);
		}
		else
		{
			// Here the height is the smaller or equal side. resolveSize still lets an exact or
			// smaller at-most spec override it, so the result is square only when the specs allow
			// it.
			measureWidth = resolveSize(measureHeight, widthMeasureSpec);
			measureHeight = resolveSize(measureHeight, heightMeasureSpec);
		}
		setMeasuredDimension(measureWidth, measureHeight);
		
		//设置圆弧的宽度
		int paintWidth = (int) (measureWidth * 1/ 10d);
		mCircleAttribute.setMainPaintWidth(paintWidth);
		if (mBackgroundPicture != null)
		{
			mBackgroundPicture.setBounds( paintWidth, paintWidth, measureWidth - paintWidth, measureHeight - paintWidth);
		}
		setPadding(paintWidth, paintWidth, paintWidth, paintWidth);
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mCircleAttribute.autoFix(w, h);
	}
	
	public void setBottomPaintColor(int color)
	{
		mCircleAttribute.setBottomPaintColor(color);
	}
	
	public void setMainPaintColor(int color)
	{
		mCircleAttribute.setMainPaintColor(color);
	}
	
	public synchronized void setMainProgress(int progress)
	{
		mMainCurProgress = progress;
		// Values below 0 or above mMaxProgress are stored at those limits, so the arc is drawn
		// empty or as a full circle.
		if (mMainCurProgress <= 0)
			mMainCurProgress = 0;
		if (mMainCurProgress >= mMaxProgress)
			mMainCurProgress = mMaxProgress;

		invalidate();
	}

	public void startCartoom(int goalProgress)
	{
		// Stored before starting because each engine tick compares against it. If the engine is
		// already running, the new goal still applies but the count does not restart from 0.
		mGoalProgress = goalProgress;
		mCartoomEngine.startCartoom();
		
		// Every call plays a 300 ms pulse from 90% to 110% around the centre, even when the engine
		// was already running.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		startAnimation(scaleAnimation);
	}
}
