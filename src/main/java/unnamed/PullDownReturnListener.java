package unnamed;

/**
 * Told the name of the tab chosen in the share list's filter menu.
 */
public interface PullDownReturnListener {
	void onReturn(String tabName);
}
