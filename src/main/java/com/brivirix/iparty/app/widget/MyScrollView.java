/*
 * Forwards each scroll change to at most one listener set through setOnScrollListener, passing
 * only the new vertical offset t and dropping the horizontal and old offsets.
 */
package com.brivirix.iparty.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollChangeListener;

/**
 * 可监听滚动位置的 ScrollView：每次滚动都把纵向滚动距离交给 ScrollChangeListener。
 */
public class MyScrollView extends ScrollView {

	private ScrollChangeListener scrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(ScrollChangeListener listener) {
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// ScrollView's own handling runs first, so the listener sees the view already moved.
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, scrolling behaves exactly like a plain ScrollView.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(t);
		}
	}
}
