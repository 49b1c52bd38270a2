package unnamed;

/**
 * Reports the option chosen in a popup menu by its index.
 */
public interface TabSelectListener {
	void onTabSelected(int index);
}
