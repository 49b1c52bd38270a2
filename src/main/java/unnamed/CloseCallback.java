package unnamed;

/**
 * Called by the share editor (IshareReleaseView) when its photo layer or its cancel button is
 * tapped: the editor closes and the host switches to vote mode.
 */
public interface CloseCallback {
	void onClose();
}
