package com.brivirix.iparty.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Layout that slides its second child horizontally over the first one.
 */
public class FlipperLayout extends ViewGroup {
    // Current interface state
    private int screenState = 0;
    // Touch state
    private int touchState = 0;

    /**
     * Nothing in this class assigns contentWidth, so it stays 0. The state-0 target is then scroll
     * X = getWidth(): with width 480 and scroll X 0, dx is 480.
     */
    private int contentWidth;    // width
    private Scroller scroller;  // animates the slide of the second child

    private int flipPending = 0; // Whether flip
    private boolean dragging = false; // whether the drag
    private VelocityTracker velocityTracker;    // sliding speed tracker

    public FlipperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Adds the touch event to the velocity tracker, creating it when needed
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            // obtain is static, so the call does not dereference the null field.
            velocityTracker = velocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Applies the scroller's current offset to the second child
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Child 1 is the sliding view, so this layout needs at least two children.
            getChildAt(1).scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Asks for another frame so computeScroll keeps running until the scroller finishes.
            postInvalidate();
        }
    }


    /**
     * Records whether a flip may start and closes the open screen on release
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackVelocity(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored while the scroller is still running
                touchState = scroller.isFinished() ? 0 : 1;
                if (touchState == 0) {
                    // The edge zone is the leftmost 20 px.
                    if (((int) (ev.getX()) <= 20 && screenState == 0)
                            || screenState == 1) {
                        // A touch at the left edge, or any touch while the screen is open, may start a flip
                        if (screenState == 1)
                            dragging = true;
                        flipPending = 1;
                    } else {
                        dragging = false;
                        flipPending = 0;
                    }
                } else {
                    // Returning false on DOWN drops the whole gesture while an animation runs.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
                        .getMaximumFlingVelocity());
                if (flipPending == 1) {
                    // This is true only when the touch is to the right of this view's right edge.
                    if (getWidth() - (int) (ev.getX()) < 0)
                        return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                if (dragging) {
                    dragging = false;
                    // Releasing without a drag closes the open screen
                    screenState = 0;

                    // Animates child 1 to the state-0 offset over 800 ms.
                    scroller.startScroll(getChildAt(1).getScrollX(), 0,
                            -getChildAt(1).getScrollX()
                                    - (contentWidth - getWidth()), 0, 800);
                    invalidate();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getScreenState() {
        return screenState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored while the scroller is still running
                touchState = scroller.isFinished() ? 0 : 1;
                if (touchState == 1) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity in pixels per second
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
                        .getMaximumFlingVelocity());
                // The threshold is 200 px/s horizontally, in either direction.
                if (flipPending == 1
                        && Math.abs(velocityTracker.getXVelocity()) > 200
                        ) {
                    // A fast enough horizontal move starts the flip; slow jitter does not
                    dragging = false;
                    // Intercepting sends the rest of the gesture to onTouchEvent instead of the
                    // children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                if (flipPending == 1 && screenState == 1) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Layout
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getMeasuredHeight();
            int width = child.getMeasuredWidth();
            // All children are laid out at 0,0 at their measured size, so they overlap.
            child.layout(0, 0, width, height);
        }
        // This runs on every layout pass and takes 1 ms. Any relayout moves child 1 to the offset
        // of the current screenState.
        scroller.startScroll(
                getChildAt(1).getScrollX(),
                0,
                -getChildAt(1).getScrollX()
                        - (screenState == 0 ? contentWidth - getWidth() : 0),
                0, 1);
        invalidate();
    }

    /**
     * Measure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as they are, and measures every child with the same specs.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * touch event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored while the scroller is still running
                touchState = scroller.isFinished() ? 0 : 1;
                if (touchState == 1) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
                        .getMaximumFlingVelocity());
                // Child 1 follows the finger, offset by 90 px: with width 480, x 100 gives scroll
                // X 290 and x 390 gives 0.
                getChildAt(1).scrollTo(
                        -(int) (event.getX()) + getWidth() - 90, 0);
                break;
            case MotionEvent.ACTION_UP:
                if (flipPending == 1) {
                    // Release in the left half settles at state 0 (scroll X getWidth()); release
                    // in the right half settles at state 1 (scroll X 0).
                    if (event.getX() < getWidth() / 2) {
                        screenState = 0;
                        scroller.startScroll(
                                getChildAt(1).getScrollX(),
                                0,
                                -getChildAt(1).getScrollX()
                                        - (contentWidth - getWidth()),
                                0, 800);
                        invalidate();
                    } else {
                        screenState = 1;
                        scroller.startScroll(getChildAt(1).getScrollX(), 0,
                                -getChildAt(1).getScrollX(), 0, 800);
                        invalidate();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);

    }

    /**
     * Replaces the first child with the given view
     */
    public void setContentView(View view) {
        // Needs an existing child at index 0. The new view gets this layout's own LayoutParams
        // object.
        this.removeViewAt(0);
        this.addView(view, 0, this.getLayoutParams());
    }
}
