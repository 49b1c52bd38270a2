package unnamed;

/**
 * 滚动位置变化的回调，由 MyScrollView 在每次滚动时调用，y 为当前的纵向滚动距离。
 */
public interface ScrollChangeListener {
	void onScrollChanged(int y);
}
