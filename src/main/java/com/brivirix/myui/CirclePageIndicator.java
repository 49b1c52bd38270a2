/*
 * Draws one dot per page of the bound ViewPager, centred in a row, filling the dot at currentPage
 * and outlining the rest. setViewPager installs the indicator itself as the pager's page-change
 * listener, so every pager event passes through here first. onPageSelected updates currentPage and
 * repaints, and all three callbacks are then forwarded to the listener given to
 * setOnPageChangeListener. The page count is read from the pager's adapter on every measure and
 * draw, so after the adapter changes notifyDataSetChanged is what triggers a new measure.
 */
package com.brivirix.myui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个圆点横向居中排列，当前页为实心点。
 * 绑定 ViewPager 后由本控件接收翻页事件，再转发给 setOnPageChangeListener 设置的监听。
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private static final int COLOR_FILL = 0xff999999;
	private static final int COLOR_STROKE = 0xffcccccc;

	private ViewPager viewPager;
	private OnPageChangeListener listener;
	private int currentPage;
	private float radius;
	private float gap;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		super(context);
		init(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Dot radius is 3dp, and gap is the distance between neighbouring dot centres, three
		// radii; at density 2 the radius is 6px and the centres are 18px apart.
		radius = 3f * density;
		gap = 3f * radius;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(COLOR_FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The outline is 1dp wide, and onMeasure adds this width to the height so the half of the
		// stroke drawn outside the radius is not clipped.
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(COLOR_STROKE);
		int pad = (int) (4f * density);
		setPadding(pad, pad, pad, pad);
	}

	/**
	 * Zero when no pager or no adapter is bound, which makes onMeasure ask for padding only and
	 * onDraw draw nothing.
	 */
	private int pageCount() {
		if (viewPager == null) {
			return 0;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager returns early, leaving its listener and currentPage as they
		// are.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Detach from the previous pager so it no longer sends events here.
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(this);
			// Start from the pager's own page so the filled dot matches it at once.
			currentPage = viewPager.getCurrentItem();
		}
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// Assigned directly as well, so the filled dot moves even when no pager is bound.
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Set before forwarding, so the next draw fills the newly selected dot.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		// Width is (count - 1) centre steps plus one full dot: at radius 6 and gap 18, five pages
		// need 5 * 12 + 4 * 6 = 84px, the same as 4 * 18 + 12.
		int contentWidth = count > 0 ? (int) Math.ceil(count * 2 * radius + (count - 1) * (gap - 2 * radius)) : 0;
		int wantWidth = contentWidth + getPaddingLeft() + getPaddingRight();
		// Height is one dot plus the outline width, 12 + 2 = 14px at density 2, with the 4dp
		// padding added on each side.
		int wantHeight = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0) {
			return;
		}
		float totalWidth = count * 2 * radius + (count - 1) * (gap - 2 * radius);
		// Centres the dot row inside the padded area, so extra width from the parent is split
		// evenly on both sides.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// Dot i's centre sits one radius past the row's left edge plus i centre steps; a
			// currentPage outside 0..count-1 leaves every dot outlined.
			float cx = left + radius + i * gap;
			if (i == currentPage) {
				canvas.drawCircle(cx, cy, radius, fillPaint);
			} else {
				canvas.drawCircle(cx, cy, radius, strokePaint);
			}
		}
	}
}
