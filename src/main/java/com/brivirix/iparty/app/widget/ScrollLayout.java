/*
 * Lays visible children side by side, each one container-width wide, and scrolls horizontally
 * between them. Touch moves drag the content directly; on release the velocity picks the
 * neighbouring screen or the nearest one. The Scroller animates the snap through computeScroll.
 * curScreen is updated only through changeScreen, which notifies the listener on a real change.
 */
package com.brivirix.iparty.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分屏容器：子控件各占一整屏并排摆放，左右拖动或快速滑动后对齐到某一屏。
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Pixels per second, because onTouchEvent computes velocity over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Index among visible children, kept within 0 to screenCount() - 1 by clampScreen.
	 */
	private int curScreen;
	private int touchSlop;
	private float lastMotionX;
	private float downX;
	private float downY;
	private boolean beingDragged;
	private OnScreenChangeListener screenChangeListener;

	/**
	 * 当前屏改变时回调。
	 */
	public interface OnScreenChangeListener {
		void onScreenChanged(int screen);
	}

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		screenChangeListener = listener;
	}

	public int getCurScreen() {
		return curScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Children get exactly the container height, unless the parent leaves height unspecified,
		// in which case they size themselves.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
		int maxChildHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.measure(childWidthSpec, childHeightSpec);
				maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
			}
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With unspecified height the container takes its tallest visible child's height.
			height = maxChildHeight;
		}
		setMeasuredDimension(width, height);
		// 尺寸改变后保持停在当前屏
		if (scroller.isFinished()) {
			// For example, width 480 and curScreen 2 scroll to x 960. This is skipped while a snap
			// animation runs so it is not cut short.
			scrollTo(curScreen * width, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// GONE children take no space, so the n-th visible child starts at n * width, matching
		// screenCount and the scroll positions.
		int childLeft = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int w = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + w, child.getMeasuredHeight());
				childLeft += w;
			}
		}
	}

	private int screenCount() {
		int n = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != View.GONE) {
				n++;
			}
		}
		return n;
	}

	private int clampScreen(int screen) {
		// With 3 visible children max is 2, so -1 becomes 0 and 5 becomes 2. With no visible
		// children every index becomes 0.
		int max = Math.max(0, screenCount() - 1);
		if (screen < 0) {
			return 0;
		}
		return screen > max ? max : screen;
	}

	/**
	 * 直接切到某一屏，不带动画。
	 */
	public void setToScreen(int whichScreen) {
		whichScreen = clampScreen(whichScreen);
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		scrollTo(whichScreen * getWidth(), 0);
		changeScreen(whichScreen);
	}

	/**
	 * 平滑滚动到某一屏。
	 */
	public void snapToScreen(int whichScreen) {
		whichScreen = clampScreen(whichScreen);
		int dx = whichScreen * getWidth() - getScrollX();
		if (dx != 0) {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// Duration is twice the distance in milliseconds, capped at 600. For example, dx 240
			// gives 480 ms and dx 480 gives 600 ms.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
			invalidate();
		}
		// Runs even when dx is 0, so curScreen still follows the target.
		changeScreen(whichScreen);
	}

	/**
	 * 按当前滚动位置对齐到最近的一屏。
	 */
	public void snapToDestination() {
		int width = getWidth();
		if (width <= 0) {
			return;
		}
		// Adding half a width rounds to the nearest screen. With width 480, scrollX 700 gives 940
		// / 480 = 1, and scrollX 730 gives 970 / 480 = 2.
		snapToScreen((getScrollX() + width / 2) / width);
	}

	private void changeScreen(int screen) {
		if (screen != curScreen) {
			curScreen = screen;
			if (screenChangeListener != null) {
				screenChangeListener.onScreenChanged(screen);
			}
		}
	}

	@Override
	public void computeScroll() {
		// Called during drawing. Each frame moves to the scroller's current position and asks for
		// another frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With fewer than two screens there is nothing to swipe, so children keep every touch.
		if (screenCount() < 2) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			lastMotionX = downX;
			// A touch during a running snap is taken at once, so the user can catch the moving
			// content.
			beingDragged = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// 只拦截明显的横向拖动，竖直方向留给子控件（如列表）
			if (dx > touchSlop && dx > dy) {
				beingDragged = true;
				// Resets lastMotionX so onTouchEvent's first delta starts from here, not from the
				// down point.
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		default:
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent and a cancel to the child.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			// Obtained lazily and recycled on up or cancel, so each gesture gets a fresh tracker.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = event.getX();
			// Claiming the down is needed to receive the following move and up events.
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			// A finger moving left gives a positive delta, which scrolls toward later screens.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			// With 3 screens at width 480 the drag stays within 0 to 960, so there is no
			// overscroll.
			int maxScroll = Math.max(0, (screenCount() - 1) * getWidth());
			int target = getScrollX() + deltaX;
			if (target < 0) {
				target = 0;
			} else if (target > maxScroll) {
				target = maxScroll;
			}
			scrollTo(target, 0);
			return true;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// A positive velocity is a rightward fling, which goes back one screen. A fling at or
			// below 600 px/s, or one at either end, snaps to the nearest screen instead.
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && curScreen < screenCount() - 1) {
				snapToScreen(curScreen + 1);
			} else {
				snapToDestination();
			}
			releaseVelocityTracker();
			beingDragged = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			releaseVelocityTracker();
			beingDragged = false;
			return true;
		default:
			return true;
		}
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
