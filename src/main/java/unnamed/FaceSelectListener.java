package unnamed;

/**
 * Told which cell of the attachment panel (FacePanel2) was tapped: the position follows the
 * panel's items, 0 for 照片 and 1 for 拍照.
 */
public interface FaceSelectListener {

	void onAttachmentSelected(int id);
}
