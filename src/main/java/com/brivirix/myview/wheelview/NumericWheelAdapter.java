/*
 * Serves each integer from minValue to maxValue as text, index 0 being minValue.
 */
package com.brivirix.myview.wheelview;

/**
 * 数字轮盘的数据模型：从 min 到 max（含）的连续整数。
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;

	/**
	 * @param minValue 第一项的值
	 * @param maxValue 最后一项的值（含）
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		int count = maxValue - minValue + 1;
		// A max below min gives no items: 5 to 3 gives -1, reported as 0.
		return count > 0 ? count : 0;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		// Lengths count a minus sign, so -10 to 5 gives 3.
		int maxLen = Integer.toString(maxValue).length();
		int minLen = Integer.toString(minValue).length();
		return Math.max(maxLen, minLen);
	}
}
