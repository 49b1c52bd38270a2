package unnamed;

/**
 * Receives the text entered in a popup.
 */
public interface ResultCallback {
	void onResult(String result);
}
