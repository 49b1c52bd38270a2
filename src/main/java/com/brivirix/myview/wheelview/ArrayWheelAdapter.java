package com.brivirix.myview.wheelview;

/**
 * The simple Array wheel adapter
 */

//简单的关于轮盘的数据模型
public class ArrayWheelAdapter implements WheelAdapter {

    
    /**
     * Sentinel meaning no maximum length, matching the -1 that getMaximumLength may return.
     */
    public static final int DEFAULT_LENGTH = -1;
    
    //目标数据
    private Object items[];

    //数据项的最大长度
    private int length;

    /**
     * Constructor
     * 
     * @param items
     *            the items
     * @param length
     *            the max items length
     */
    public ArrayWheelAdapter(Object items[], int length) {
        this.items = items;
        this.length = length;
    }

    
    /**
     * Constructor
     * 
     * @param items
     *            the items
     */
    public ArrayWheelAdapter(Object items[]) {
        this(items, DEFAULT_LENGTH);
    }

    
    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null instead of throwing; in-range elements must be non-null,
        // because toString is called on them.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
       
        return null;
    }

    
    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
