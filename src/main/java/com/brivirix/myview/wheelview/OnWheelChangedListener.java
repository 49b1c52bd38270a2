package com.brivirix.myview.wheelview;

/**
 * Wheel changed listener interface.
 */

//用于监听WHEEL变化的接口类
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
