package unnamed;

/**
 * One grid entry: a title and a drawable resource id, tied to its owning panel.
 */
class FaceItem {
	final FacePanel2 panel;
	String title;
	int iconRes;
	

	FaceItem(FacePanel2 panel) {
		this.panel = panel;
	}
}
