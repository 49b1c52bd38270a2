/*
 * An EditText that treats an ACTION_UP over its right or left compound drawable as a tap on that
 * icon: it replaces the text with a fixed word and cancels the event before normal handling. The
 * drawables are captured in setCompoundDrawables. The check runs only after both a left and a
 * right drawable have been set.
 */
package com.brivirix.iparty.imessage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

	private Drawable rightDrawable, leftDrawable;
	private Rect rightBounds, leftBounds;

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(Context context) {
		super(context);
	}

	@Override
	protected void finalize() throws Throwable {
		rightDrawable = null;
		leftDrawable = null;
		rightBounds = null;
		leftBounds = null;
		super.finalize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && rightDrawable != null
				&& leftDrawable != null) {

			// The right zone starts at the view width minus the icon width minus the right
			// padding; for a 200 px view with a 40 px icon and 10 px padding, it starts at x =
			// 150.
			leftBounds = leftDrawable.getBounds();
			rightBounds = rightDrawable.getBounds();
			final int x = (int) event.getX();
			final int y = (int) event.getY();

			// 触控到右边图标
			if (x >= this.getWidth() - rightBounds.width()
					- this.getPaddingRight()
					&& x <= this.getRight()
					&& y >= this.getPaddingTop()
					&& y <= this.getHeight() - this.getPaddingBottom()) {

				this.setText("speak");
				// Changing the action to ACTION_CANCEL before super runs stops the base EditText
				// from treating the touch as an ordinary tap.
				event.setAction(MotionEvent.ACTION_CANCEL);

			} else if (x >= 0
					&& x <= this.getPaddingLeft() + leftBounds.width()
					&& y >= this.getPaddingTop()
					&& y <= this.getHeight() - this.getPaddingBottom()) {
				// 当点击左边图标
				this.setText("search");
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {

		// A null argument leaves the stored drawable unchanged.
		if (right != null) {
			rightDrawable = right;
		}

		if (left != null) {
			leftDrawable = left;
		}

		super.setCompoundDrawables(left, top, right, bottom);
	}

}
