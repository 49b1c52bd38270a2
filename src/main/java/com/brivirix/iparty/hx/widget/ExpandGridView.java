/*
 * Makes a GridView report enough height for all of its rows, for use inside a scrolling parent, by
 * measuring with a very large AT_MOST height limit.
 */
package com.brivirix.iparty.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExpandGridView(Context context) {
        super(context);
    }

    /**
     * 以 AT_MOST 和一个很大的高度测量，使网格展开显示全部内容
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits within MeasureSpec's 30-bit size field.
        int expandspec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandspec);
    }
}
