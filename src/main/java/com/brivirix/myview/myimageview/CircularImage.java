/*
 * Builds an opaque black oval that fills the view's current width and height as the mask bitmap
 * this MaskedImage subclass supplies, so a square view gets a circle and a 200 by 100 view gets a
 * flattened ellipse.
 */
package com.brivirix.myview.myimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage
{

	public CircularImage(Context context)
	{
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask()
	{
		// The view must be laid out before this runs, because a zero width or height makes
		// Bitmap.createBitmap throw.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);
		float w = getWidth();
		float h = getHeight();
		RectF rect = new RectF(0,0,w,h);
		canvas.drawOval(rect, paint);
		return mask;
	}

}
