package com.brivirix.myview.wheelview;

/**
 * 类的用处：：
 *   轮盘的适配器，也就是目标数据类
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     *   获取轮盘数据项个数
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     *   根据位置来获取对应的数据项
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length.
     * 
     * @return the maximum item length or -1
     * 
     *  获取轮盘最大的数据长度
     */
    public int getMaximumLength();
}
