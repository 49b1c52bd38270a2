/*
 * Draws the adapter's items in rows around a fixed centre band and turns vertical drags into
 * changes of currentItem. Touch moves add to scrollOffset, scrollBy converts each full row of
 * offset into stepItems, and stepItems goes through setCurrentItem so OnWheelChangedListener hears
 * every single step; release snaps to the nearest row. In cyclic mode indices wrap through wrap,
 * otherwise the ends stop the wheel. OnWheelScrollListener is told when a drag passes the touch
 * slop and when it ends on release or cancel.
 */
package com.brivirix.myview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮盘选择控件：竖直排列若干行，中间一行为当前项，上下拖动按整行切换当前项，
 * 点击上下的行也会选中该行。可设置循环滚动和当前项右侧的标签（如“年”“月”）。
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int TEXT_SIZE_SP = 18;
	private static final int ITEM_PADDING_DP = 10;
	private static final int LABEL_GAP_DP = 6;
	private static final int COLOR_TEXT = 0xff999999;
	private static final int COLOR_CURRENT = 0xff222222;
	private static final int COLOR_BAND = 0x18000000;
	private static final int COLOR_LINE = 0xffcccccc;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	/**
	 * Rows the view asks to be tall enough for; drawing itself covers whatever height it gets.
	 */
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint itemPaint;
	private Paint currentPaint;
	private Paint bandPaint;
	/**
	 * One row is the font height plus itemPadding above and below.
	 */
	private int itemHeight;
	private int itemPadding;
	private int labelGap;
	/**
	 * Movement within this distance of the DOWN point is treated as a tap, not a drag.
	 */
	private int touchSlop;

	// 拖动状态：scrollOffset 为当前项相对中间行的像素偏移，向下为正
	private float lastY;
	/**
	 * downY stays at the DOWN point for the slop test; lastY follows each drag move so scrollBy
	 * gets increments.
	 */
	private float downY;
	private int scrollOffset;
	private boolean dragging;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics());
		itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
				context.getResources().getDisplayMetrics());
		labelGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LABEL_GAP_DP,
				context.getResources().getDisplayMetrics());

		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(COLOR_TEXT);
		itemPaint.setTextAlign(Paint.Align.CENTER);

		currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(COLOR_CURRENT);
		currentPaint.setFakeBoldText(true);
		currentPaint.setTextAlign(Paint.Align.CENTER);

		bandPaint = new Paint();
		bandPaint.setColor(COLOR_BAND);

		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + itemPadding * 2;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置数据；当前项超出新数据范围时移到最后一项。
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			// Clamps without notifying change listeners; with no items currentItem becomes 0.
			currentItem = count > 0 ? count - 1 : 0;
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		// Null and duplicates are ignored, so each listener hears a change once.
		if (listener != null && !changingListeners.contains(listener)) {
			changingListeners.add(listener);
		}
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		if (listener != null && !scrollingListeners.contains(listener)) {
			scrollingListeners.add(listener);
		}
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (int i = 0; i < changingListeners.size(); i++) {
			// Called with currentItem already set to the new value.
			changingListeners.get(i).onChanged(this, oldValue, newValue);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项。循环模式下越界的序号会绕回，否则越界的序号被忽略。
	 * 当前项改变时通知 OnWheelChangedListener（旧值，新值）。
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// e.g. -1 in a 12-item cyclic wheel becomes 11.
			index = wrap(index, count);
		}
		// Repeating the current index does nothing and notifies no one.
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		notifyChangingListeners(old, currentItem);
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		if (count < 1) {
			count = 1;
		}
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * 取第 index 项的文字，等同于 getAdapter().getItem(index)；没有数据时返回 null。
	 */
	public String getTextItem(int index) {
		if (adapter == null) {
			return null;
		}
		return adapter.getItem(index);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private static int wrap(int index, int count) {
		int r = index % count;
		// Java's % keeps the sign of the index, so a negative remainder is moved into 0..count-1:
		// wrap(-13, 12) is -1 + 12 = 11.
		return r < 0 ? r + count : r;
	}

	/**
	 * 位于当前项 offset 行之外那一项的文字；非循环模式下越界返回 null。
	 */
	private String itemTextAt(int offset) {
		int count = getItemsCount();
		if (count == 0) {
			return null;
		}
		int index = currentItem + offset;
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return null;
			}
			index = wrap(index, count);
		}
		return adapter.getItem(index);
	}

	private int maxTextWidth() {
		int width = 0;
		int count = getItemsCount();
		// 数据很多时只量前面一部分，足够估计宽度
		int limit = Math.min(count, 200);
		for (int i = 0; i < limit; i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				width = Math.max(width, (int) Math.ceil(currentPaint.measureText(text)));
			}
		}
		// If no measured item had text, the width is estimated as the longest length times the
		// width of "0".
		if (width == 0 && adapter != null && adapter.getMaximumLength() > 0) {
			width = (int) Math.ceil(currentPaint.measureText("0")) * adapter.getMaximumLength();
		}
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text width plus twice itemPadding on each side.
		int wantWidth = maxTextWidth() + itemPadding * 4 + getPaddingLeft() + getPaddingRight();
		if (label != null && label.length() > 0) {
			wantWidth += labelGap + (int) Math.ceil(currentPaint.measureText(label));
		}
		int wantHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(wantWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(wantHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		if (right <= left || bottom <= top) {
			return;
		}
		float centerX = (left + right) / 2f;
		float centerY = (top + bottom) / 2f;
		// The band is one row tall and centred in the padded area, where offset 0 is drawn when
		// not scrolled.
		float bandTop = centerY - itemHeight / 2f;
		float bandBottom = centerY + itemHeight / 2f;

		// 中间选中行的底色和上下两条线
		canvas.drawRect(left, bandTop, right, bandBottom, bandPaint);
		// One paint draws both the band and the lines, so its colour is restored after the lines
		// for the next frame.
		bandPaint.setColor(COLOR_LINE);
		canvas.drawLine(left, bandTop, right, bandTop, bandPaint);
		canvas.drawLine(left, bandBottom, right, bandBottom, bandPaint);
		bandPaint.setColor(COLOR_BAND);

		if (getItemsCount() == 0) {
			return;
		}

		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		// One row more than half the visible count on each side so a row scrolled partly into view
		// is drawn; 5 visible rows draws offsets -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int offset = -half; offset <= half; offset++) {
			String text = itemTextAt(offset);
			if (text == null) {
				continue;
			}
			// scrollOffset moves all rows together, down when positive; rows more than a row
			// outside the padded area are skipped and the clip trims the rest.
			float y = centerY + offset * itemHeight + scrollOffset;
			if (y < top - itemHeight || y > bottom + itemHeight) {
				continue;
			}
			boolean current = offset == 0;
			canvas.drawText(text, centerX, y + baselineShift, current ? currentPaint : itemPaint);
		}
		canvas.restore();

		if (label != null && label.length() > 0) {
			String currentText = itemTextAt(0);
			float textWidth = currentText == null ? 0 : currentPaint.measureText(currentText);
			// Text is centre-aligned, so the label's centre is placed half the current text's
			// width, the gap and half the label's width to the right of the centre.
			float labelX = centerX + textWidth / 2f + labelGap + currentPaint.measureText(label) / 2f;
			canvas.drawText(label, labelX, centerY + baselineShift, currentPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			downY = lastY;
			dragging = false;
			ViewParent parent = getParent();
			if (parent != null) {
				// Stops a scrolling parent from taking the vertical moves of this gesture.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				notifyScrollingStarted();
			}
			if (dragging) {
				// lastY is not updated before the slop is passed, so the first scroll includes all
				// movement since DOWN.
				scrollBy((int) (y - lastY));
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// 松手时超过半行就再走一行，然后对齐到整行
				if (scrollOffset > itemHeight / 2) {
					stepItems(-1);
				} else if (scrollOffset < -itemHeight / 2) {
					stepItems(1);
				}
				// Whether or not a step was taken, the offset is zeroed: with 60px rows a release
				// at +35 first steps back one item, at +20 it just snaps back.
				scrollOffset = 0;
				dragging = false;
				invalidate();
				notifyScrollingFinished();
			} else {
				float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
				float dy = event.getY() - centerY;
				// A tap counts rows from the centre, rounded to the nearest: with 60px rows a tap
				// 70px below centre gives floor(100 / 60) = 1, the next item, and 20px above gives
				// floor(10 / 60) = 0, no change.
				int rows = (int) Math.floor((dy + itemHeight / 2f) / itemHeight);
				if (rows != 0) {
					stepItems(rows);
				}
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				notifyScrollingFinished();
			}
			// Cancel snaps back without stepping.
			scrollOffset = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * 把手指的位移累加到偏移上，每满一行就切换一次当前项。
	 */
	private void scrollBy(int dy) {
		scrollOffset += dy;
		// Each full row of downward offset shows the previous item: with 60px rows an offset of
		// 130 steps back twice and leaves 10.
		while (scrollOffset >= itemHeight) {
			// A failed step at the end of a non-cyclic list stops the loop so it cannot spin
			// forever.
			if (!stepItems(-1)) {
				break;
			}
			scrollOffset -= itemHeight;
		}
		while (scrollOffset <= -itemHeight) {
			if (!stepItems(1)) {
				break;
			}
			scrollOffset += itemHeight;
		}
		// 非循环模式下到头后不再继续拖
		if (!cyclic) {
			int count = getItemsCount();
			if (currentItem <= 0 && scrollOffset > 0) {
				scrollOffset = 0;
			}
			if (currentItem >= count - 1 && scrollOffset < 0) {
				scrollOffset = 0;
			}
		}
		invalidate();
	}

	/**
	 * 当前项移动 rows 行；非循环模式下超出范围时停在边上。返回当前项是否改变。
	 */
	private boolean stepItems(int rows) {
		int count = getItemsCount();
		if (count == 0) {
			return false;
		}
		int target = currentItem + rows;
		// Cyclic targets wrap; otherwise they clamp, so stepping 3 from the second-last item lands
		// on the last and still counts as a change.
		if (cyclic) {
			target = wrap(target, count);
		} else {
			if (target < 0) {
				target = 0;
			}
			if (target > count - 1) {
				target = count - 1;
			}
		}
		if (target == currentItem) {
			return false;
		}
		// Goes through setCurrentItem so change listeners are told of every step.
		setCurrentItem(target);
		return true;
	}

	private void notifyScrollingStarted() {
		for (int i = 0; i < scrollingListeners.size(); i++) {
			scrollingListeners.get(i).onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (int i = 0; i < scrollingListeners.size(); i++) {
			scrollingListeners.get(i).onScrollingFinished(this);
		}
	}
}
