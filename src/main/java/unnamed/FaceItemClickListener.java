package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Forwards a tap on a grid cell to the panel's select listener as the cell position, so position 0
 * is the first item added to the panel.
 */
class FaceItemClickListener implements OnItemClickListener {
	final FacePanel2 panel;

	FaceItemClickListener(FacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		panel.selectListener.onAttachmentSelected(arg2);
	}
}
