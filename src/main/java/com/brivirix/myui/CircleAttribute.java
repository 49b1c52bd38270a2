/*
 * Holds the paints and rectangles that CircleProgress draws with. mMainPaints strokes the progress
 * arc inside mRoundOval, mBottomPaint fills the disc inside mBottomOval, and mTextPaint draws the
 * centred percentage. autoFix reads mPaintWidth, so the stroke width must be set before it runs;
 * CircleProgress does this in onMeasure, before onSizeChanged calls autoFix.
 */
package com.brivirix.myui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;

class CircleAttribute
{
	public Paint mBottomPaint;
	public Paint mTextPaint;
	public Paint mMainPaints;

	public RectF mBottomOval;
	public RectF mRoundOval;

	public int mDrawPos;
	public int mPaintColor;
	public int mSidePaintInterval;
	public int mPaintWidth;
	final CircleProgress mCircleProgress;
	public int mTextPaintSize;
	public FontMetrics fontMetrics;
	

	public CircleAttribute(CircleProgress circleProgress)
	{
		mCircleProgress = circleProgress;
		mRoundOval 	  = new RectF();
		mBottomOval	  = new RectF();
		mSidePaintInterval = 0;
		mPaintWidth = 0;
		mPaintColor = CircleProgress.DEFAULT_PAINT_COLOR;
		// Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at the
		// top.
		mDrawPos = -90;

		mMainPaints = new Paint();
		mMainPaints.setAntiAlias( true );
		mMainPaints.setStyle(Style.STROKE);
		mMainPaints.setStrokeWidth(mPaintWidth);
		mMainPaints.setColor(mPaintColor);
		
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Align.CENTER);
		mTextPaint.setColor(Color.argb(240, 255, 255, 255));
		
		mBottomPaint = new Paint();
		mBottomPaint.setAntiAlias( true );
		mBottomPaint.setStyle(Style.FILL);
		mBottomPaint.setColor(mPaintColor);
		mBottomPaint.setStrokeWidth(mPaintWidth);
		// An alpha of 100 out of 255 makes the disc translucent; setBottomPaintColor later uses
		// 200 instead.
		mBottomPaint.setAlpha(100);

	}
	
	public void autoFix(int w, int h)
	{
		if (mSidePaintInterval != 0)
		{
			// 自定义绘图区域
			mRoundOval.set(mPaintWidth / 2 + mSidePaintInterval, mPaintWidth / 2 + mSidePaintInterval, w - mPaintWidth / 2 - mSidePaintInterval, h - mPaintWidth / 2 - mSidePaintInterval);

			// The disc is inset one full stroke width more than the arc (3/2 versus 1/2), so it
			// sits inside the stroke. For example, with w 200, mPaintWidth 20 and interval 5, the
			// arc spans 15..185 and the disc spans 35..165.
			mBottomOval.set(mPaintWidth * 3 / 2 + mSidePaintInterval, mPaintWidth * 3 / 2 + mSidePaintInterval, w - mPaintWidth * 3 / 2 - mSidePaintInterval, h - mPaintWidth * 3 / 2 - mSidePaintInterval);

		} else
		{
			// 绘图区域*自动*适应控件大小
			int paddingleft = mCircleProgress.getPaddingLeft();
			int paddingright = mCircleProgress.getPaddingRight();
			int paddingtop   = mCircleProgress.getPaddingTop();
			int paddingbuttom= mCircleProgress.getPaddingBottom();
			
			mRoundOval.set(mPaintWidth/2+paddingleft, mPaintWidth/2+paddingtop, w - paddingright - mPaintWidth / 2, h - paddingbuttom
					- mPaintWidth / 2);

			mBottomOval.set(paddingleft + mPaintWidth * 3 / 2, paddingtop + mPaintWidth * 3 / 2, w - paddingright - mPaintWidth
					* 3 / 2, h - paddingbuttom - mPaintWidth * 3 / 2);
		}

		// 自动调整字体显示的大小
		mTextPaint.setTextSize(mRoundOval.width() / 3.0f);
		// Cached here because onDraw uses it to place the text vertically. A 180-pixel-wide arc
		// rectangle gives 60-pixel text.
		fontMetrics = mTextPaint.getFontMetrics();
	}

	public void setBottomPaintColor(int color)
	{
		mBottomPaint.setColor(color);
		// The alpha is set after the colour because setColor replaces the alpha with the colour's
		// own.
		mBottomPaint.setAlpha(200);
	}
	
	public void setMainPaintColor(int color)
	{
		mMainPaints.setColor( color );
	}

	public void setMainPaintWidth(int width)
	{
		// Stored as well as applied because autoFix insets both rectangles by this width.
		mPaintWidth = width;
		mMainPaints.setStrokeWidth(width);
	}

	public void setTextPaintColor(int color)
	{
		mTextPaint.setColor(color);
	}
}
