/*
 * Draws the 27 index labels in equal rows filling the padded height and maps touch Y to a row.
 * Down and move events highlight the row under the finger and report its label only when the row
 * changes; up and cancel clear the highlight, and up also calls performClick. The row height used
 * for drawing and hit testing is recomputed from the current height, while the preferred size
 * comes from the text metrics set in init.
 */
package com.brivirix.myview.mysidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖直排列 “#” 和 A–Z，手指按下或滑过某个字母时回调该字母。
 */
public class MySideBar extends View {

	/**
	 * 触摸到的字母改变时回调。
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private static final int COLOR_TEXT = 0xff666666;
	private static final int COLOR_CHOSEN = 0xff3399ff;
	private static final int COLOR_PRESSED_BG = 0x22000000;

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int chosen = -1;
	private boolean pressed;
	private int letterHeight;
	private int barWidth;

	public MySideBar(Context context) {
		super(context);
		init(context);
	}

	public MySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MySideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The preferred row is the font height plus 30%, and the width two and a half times the
		// width of "W"; onMeasure multiplies the row by 27.
		letterHeight = (int) Math.ceil((fm.descent - fm.ascent) * 1.3f);
		barWidth = (int) Math.ceil(paint.measureText("W") * 2.5f);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wantWidth = barWidth + getPaddingLeft() + getPaddingRight();
		int wantHeight = letterHeight * LETTERS.length + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}

	private float rowHeight() {
		// Actual rows split the padded height evenly, e.g. 540px gives 20px per row, whatever the
		// preferred size was.
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		return h / (float) LETTERS.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			// Shaded background while a finger is down, covering the whole view including padding.
			canvas.drawColor(COLOR_PRESSED_BG);
		}
		float row = rowHeight();
		if (row <= 0) {
			return;
		}
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Shifting by half of ascent plus descent puts the middle of the text on the row's centre
		// line.
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? COLOR_CHOSEN : COLOR_TEXT);
			// The paint is shared by all rows, so bold and colour are set again for each row.
			paint.setFakeBoldText(i == chosen);
			float y = getPaddingTop() + row * i + row / 2f + baselineShift;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	private int letterIndexAt(float y) {
		float row = rowHeight();
		if (row <= 0) {
			return -1;
		}
		// With 20px rows and no top padding, a touch at 105 gives index 5, "E"; out-of-range y is
		// clamped so a finger above or below the bar selects "#" or "Z".
		int index = (int) ((y - getPaddingTop()) / row);
		if (index < 0) {
			index = 0;
		}
		if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		return index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			pressed = true;
			int index = letterIndexAt(event.getY());
			// Reporting only on a change stops a finger moving within one row from firing
			// repeatedly; since release resets chosen to -1, the same letter fires again on the
			// next touch.
			if (index >= 0 && index != chosen) {
				chosen = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			pressed = false;
			chosen = -1;
			invalidate();
			performClick();
			return true;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			chosen = -1;
			invalidate();
			return true;
		default:
			// Every other action is consumed as well so the rest of the gesture stays here.
			return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
