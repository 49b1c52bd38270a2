/*
 * Deletes one attached photo by removing its row view and its path from the activity's two lists,
 * then rebuilding the grid.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.brivirix.iparty.iparty.IpartyPublishTwoActivity;

public class ImageRemoveListener implements OnClickListener {
	final IpartyPublishTwoActivity activity;
	private final RelativeLayout row;
	private final String value;

	public ImageRemoveListener(IpartyPublishTwoActivity item,RelativeLayout relativeLayout, String temp) {
		activity=item;
		row=relativeLayout;
		value=temp;
	}

	@Override
	public void onClick(View v) {
		IpartyPublishTwoActivity.getPhotoViews(activity).remove(row);
		IpartyPublishTwoActivity.getPhotoPaths(activity).remove(value);
		// The refresh runs after both removals, so the grid is drawn from lists that agree with
		// each other.
		IpartyPublishTwoActivity.refreshPhotoGrid(activity);
	}

}
