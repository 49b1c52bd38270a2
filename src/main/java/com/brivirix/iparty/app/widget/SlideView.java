/*
 * Holds one content view, placed first and stretched to full width. setContentView swaps it,
 * removing the previous content and detaching the new view from any former parent. Other children
 * added directly stay after it.
 */
package com.brivirix.iparty.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 列表行的外层容器：横向的 LinearLayout，行内容通过 setContentView 放入并占满整行宽度。
 */
public class SlideView extends LinearLayout {

	private View contentView;

	public SlideView(Context context) {
		super(context);
		init();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 放入行内容，替换之前的内容。
	 */
	public void setContentView(View view) {
		if (contentView != null) {
			// Only the view this class added is removed; other children are left alone.
			removeView(contentView);
		}
		contentView = view;
		if (view != null) {
			// addView throws IllegalStateException for a view that still has a parent, so it is
			// detached first.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			// Index 0 keeps the content ahead of any other children.
			addView(view, 0, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public View getContentView() {
		return contentView;
	}
}
