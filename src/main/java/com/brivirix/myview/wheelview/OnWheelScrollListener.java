package com.brivirix.myview.wheelview;

/**
 * 类的用处：用于判断轮盘开始和结束滚动的接口
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 
     * 当轮盘开始滚动的时候进行调用
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * 
     * 当轮盘滚动结束的时候进行调用
     */
    void onScrollingFinished(WheelView wheel);
}
